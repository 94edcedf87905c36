package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle
import app.callscreen.getCallAccounts
import app.callscreen.hasDefaultSimAccount
import app.model.SimInfo

class FindPhoneAccountHandle(private val fragment: RecentDetailFragment) {
    suspend operator fun invoke(): PhoneAccountHandle? {
        var phoneAccountHandle: PhoneAccountHandle? = null
        // A specific SIM is chosen only when a default SIM account exists and the selected SIM slot
        // differs from the default one. Otherwise null is returned.
        val useSelectedSim = fragment.requireContext().hasDefaultSimAccount() && fragment.viewModel.simSlotState
            .value != fragment.viewModel.subscriptionId
        if (useSelectedSim) {
            val callAccounts: List<SimInfo> =
                fragment.requireContext().getCallAccounts()
            // An unmatched SIM slot, or a SIM without a phone account, also gives null.
            val simInfo = callAccounts.firstOrNull { it.slot == fragment.viewModel.simSlotState.value }
            if (simInfo != null) {
                phoneAccountHandle = simInfo.phoneAccount?.accountHandle
            }
        }
        return phoneAccountHandle
    }
}
