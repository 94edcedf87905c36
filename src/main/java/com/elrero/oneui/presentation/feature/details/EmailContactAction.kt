/*
 * Emails a contact. A null email list ends the action at once, and a single address opens the
 * compose step directly. Several addresses fill a popup whose click handler, EmailItemClickAction,
 * emails the chosen item's title.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View
import com.elrero.core.data.model.contacts.Contact
import com.mobile.icall.callios.dialer.R
import app.contacts.sendEmail
import app.contacts.showPopupWindow
import model.PopupItem

internal class EmailContactAction(
    private val fragment: ContactDetailFragment,
    private val view: View
) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        emailContact(contact)
    }

    private fun emailContact(contact: Contact) {
        // A null list returns here. An empty list passes through but matches neither branch, so
        // both cases do nothing.
        val emails = contact.emails ?: return
        if (emails.size == 1) {
            fragment.requireContext().sendEmail(emails[0].address)
        } else {
            if (emails.size > 1) {
                val items = ArrayList<PopupItem>(emails.size)
                emails.forEachIndexed { i: Int, e: com.elrero.core.data.model.contacts.Email ->
                    items.add(
                        PopupItem(
                            id = i,
                            title = e.address
                        )
                    )
                }

                view.showPopupWindow(list = items,
                    title = fragment.getString(R.string.send_email),
                    cb = EmailItemClickAction(fragment)
                )
            }
        }
    }
}
