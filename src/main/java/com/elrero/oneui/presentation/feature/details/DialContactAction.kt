/*
 * Places a call from a contact's details. One phone number goes straight to a phone-account lookup
 * run through the fragment's view model. Several numbers open a popup to pick from, and a contact
 * with no numbers gets no action.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View
import com.elrero.core.data.model.contacts.Contact
import com.mobile.icall.callios.dialer.R
import app.contacts.showPopupWindow
import model.PopupItem

internal class DialContactAction(
    private val fragment: ContactDetailFragment,
    private val view: View
) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        dialContact(contact)
    }

    private fun dialContact(contact: Contact) {
        val phoneNumbers = contact.phoneNumbers
        if (phoneNumbers.size == 1) {
            fragment.getContactViewModelOf().runAndPostUI(PhoneAccountLookup(fragment), CallWithAccountCollector(fragment, phoneNumbers))
        } else {
            if (phoneNumbers.size > 1) {
                val items = ArrayList<PopupItem>(phoneNumbers.size)
                // Item ids are the numbers' indices, so the third number gets id 2. The title
                // holds the raw number, not the normalized one.
                for ((i, phone) in phoneNumbers.withIndex()) {
                    items.add(
                        PopupItem(
                            id = i,
                            title = phone.number
                        )
                    )
                }

                view.showPopupWindow(items, fragment.getString(R.string.make_call), MenuCallbackListener(fragment))
            }
        }
    }
}
