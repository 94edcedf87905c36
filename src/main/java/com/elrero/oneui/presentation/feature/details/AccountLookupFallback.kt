package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import sim.getCallAccounts
import sim.hasDefaultSimAccount

/**
 * Same lookup as PhoneAccountLookup; null when there is no default SIM account or no account
 * matches the selected subscription.
 */
class AccountLookupFallback(private val fragment: ContactDetailFragment) : suspend () -> PhoneAccountHandle? {
    // A specific account is only chosen when the selected SIM differs from the default one
    override suspend fun invoke(): PhoneAccountHandle? {
        return if (hasDefaultSimAccount(fragment.requireContext()) && fragment.getContactViewModelOf().getSelectedSimId().value != fragment.getContactViewModelOf().getDefaultSimId()) {
            getCallAccounts(fragment.requireContext()).firstOrNull { it.subscriptionId == fragment.getContactViewModelOf().getSelectedSimId().value }?.phoneAccount?.accountHandle
        } else {
            null
        }
    }
}
