package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import sim.getCallAccounts
import sim.hasDefaultSimAccount

/**
 * Null means no specific account, so the call goes through the default route.
 */
class PhoneAccountLookup(private val fragment: ContactDetailFragment) : suspend () -> PhoneAccountHandle? {
    // A specific account is only chosen when the selected SIM differs from the default one
    override suspend fun invoke(): PhoneAccountHandle? {
        return if (hasDefaultSimAccount(fragment.requireContext()) && fragment.getContactViewModelOf().getSelectedSimId().value != fragment.getContactViewModelOf().getDefaultSimId()) {
            // Null also when no call account has the selected subscription id.
            getCallAccounts(fragment.requireContext()).firstOrNull { it.subscriptionId == fragment.getContactViewModelOf().getSelectedSimId().value }?.phoneAccount?.accountHandle
        } else {
            null
        }
    }
}
