/*
 * Places a call to the first of the given phone numbers through the phone account handle it
 * receives, which may be null.
 */
package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import com.elrero.core.data.model.contacts.PhoneNumber

import app.contacts.placeCall

class CallWithAccountCollector(
    private val fragment: ContactDetailFragment,
    private val phoneNumbers: List<PhoneNumber>
) : suspend (PhoneAccountHandle?) -> Unit {
    override suspend fun invoke(handle: PhoneAccountHandle?) {
        // The list must not be empty, as first() throws otherwise.
        fragment.requireContext().placeCall(phoneNumbers.first().number, handle)
    }
}
