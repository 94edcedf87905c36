package model

import android.telecom.PhoneAccountHandle

/** A calling account (a SIM): its index among the accounts, handle, label and address. */
data class PhoneAccountItem(val id: Int, val handle: PhoneAccountHandle, val label: String, val uri: String)
