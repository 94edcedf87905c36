package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import app.callscreen.getCallAccounts
import app.callscreen.hasDefaultSimAccount

/**
 * Same lookup as PhoneAccountLookup; null when there is no default SIM account or no account
 * matches the selected subscription.
 */
class AccountLookupFallback(private val fragment: ContactDetailFragment) : suspend () -> PhoneAccountHandle? {
    // A specific account is only chosen when the selected SIM differs from the default one
    override suspend fun invoke(): PhoneAccountHandle? {
        return if (fragment.requireContext().hasDefaultSimAccount() && fragment.getContactViewModelOf().simId.value != fragment.getContactViewModelOf().defaultSimId) {
            fragment.requireContext().getCallAccounts().firstOrNull { it.slot == fragment.getContactViewModelOf().simId.value }?.phoneAccount?.accountHandle
        } else {
            null
        }
    }
}
