package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import app.callscreen.getCallAccounts
import app.callscreen.hasDefaultSimAccount

/**
 * Null means no specific account, so the call goes through the default route.
 */
class PhoneAccountLookup(private val fragment: ContactDetailFragment) : suspend () -> PhoneAccountHandle? {
    // A specific account is only chosen when the selected SIM differs from the default one
    override suspend fun invoke(): PhoneAccountHandle? {
        return if (fragment.requireContext().hasDefaultSimAccount() && fragment.getContactViewModelOf().simId.value != fragment.getContactViewModelOf().defaultSimId) {
            // Null also when no call account is in the selected SIM slot.
            fragment.requireContext().getCallAccounts().firstOrNull { it.slot == fragment.getContactViewModelOf().simId.value }?.phoneAccount?.accountHandle
        } else {
            null
        }
    }
}
