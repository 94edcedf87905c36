/*
 * Places a call to the number shown as a popup item's title, using the received account handle,
 * which may be null.
 */
package com.elrero.oneui.presentation.feature.details

import android.telecom.PhoneAccountHandle

import model.PopupItem

import app.contacts.placeCall

class CallWithAccountFallbackCollector(
    private val fragment: ContactDetailFragment,
    private val menu: PopupItem
) : suspend (PhoneAccountHandle?) -> Unit {
    override suspend fun invoke(handle: PhoneAccountHandle?) {
        fragment.requireContext().placeCall(menu.title, handle)
    }
}
