/*
 * Starts an SMS to a contact. With exactly one number it texts that number at once; otherwise it
 * shows a popup listing the numbers, and SendMessageSelectListener texts the chosen one.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View

import com.elrero.core.data.model.contacts.Contact

import model.PopupItem

import com.mobile.icall.callios.dialer.R

import app.contacts.sendSms
import app.contacts.showPopupWindow

class SendMessageClickListener(
    private val fragment: ContactDetailFragment,
    private val view: View
) : (Contact) -> Unit {

    override fun invoke(contact: Contact) {
        val numbers = contact.phoneNumbers
        // An empty list also takes the popup branch, which then has no items.
        if (numbers.size == 1) {
            fragment.requireContext().sendSms(numbers.first().normalizedNumber)
        } else {
            val items = ArrayList<PopupItem>(numbers.size)
            for ((index, phone) in numbers.withIndex()) {
                // The popup holds the number as stored, so a chosen SMS goes to that form rather
                // than the normalized one.
                items.add(PopupItem(index, phone.number))
            }
            view.showPopupWindow(items, fragment.getString(R.string.send_message), SendMessageSelectListener(fragment))
        }
    }
}
