/*
 * Places a call to the number fixed at construction through placeCall, using the given phone
 * account handle, which may be null.
 */
package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle
import app.contacts.placeCall

class SetDefaultSimAction(private val fragment: RecentDetailFragment, private val number: String) {
    suspend operator fun invoke(accountHandle: PhoneAccountHandle?) {
        fragment.requireContext().placeCall(number, accountHandle)
    }
}
