package app.model

import android.telecom.PhoneAccount

/** An active SIM that can place calls: its slot, subscription and calling account. */
data class SimInfo(val slot: Int, val subscriptionId: Int, val phoneAccount: PhoneAccount, val isDefault: Boolean)
