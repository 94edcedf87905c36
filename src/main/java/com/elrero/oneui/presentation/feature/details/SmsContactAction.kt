/*
 * Sends a text message to a contact. One number opens the message step directly with its
 * normalized form. Several numbers are gathered into a dropdown whose selection goes to
 * SmsItemClickAction, and no numbers does nothing.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View
import com.elrero.core.data.model.contacts.Contact
import app.contacts.sendSms
import app.contacts.showStringDropdown

internal class SmsContactAction(
    private val fragment: ContactDetailFragment,
    private val view: View?
) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        smsContact(contact)
    }

    private fun smsContact(contact: Contact) {
        val phoneNumbers = contact.phoneNumbers
        val v = view
        if (phoneNumbers.size == 1) {
            fragment.requireContext().sendSms(phoneNumbers[0].normalizedNumber)
        } else {
            if (phoneNumbers.size > 1) {
                val numbers = ArrayList<String>(phoneNumbers.size)
                for (phone in phoneNumbers) {
                    numbers.add(phone.normalizedNumber)
                }
                // The anchor view may be null. In that case the list of several numbers is built
                // but no dropdown appears.
                if (v != null) {
                    v.showStringDropdown(list = numbers,
                        cb = SmsItemClickAction(fragment)
                    )
                }
            }
        }
    }
}
