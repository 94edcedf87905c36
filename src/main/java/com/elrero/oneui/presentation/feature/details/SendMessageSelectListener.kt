/*
 * Sends an SMS to the number carried as the chosen popup item's title.
 */
package com.elrero.oneui.presentation.feature.details

import model.PopupItem

import app.contacts.sendSms

class SendMessageSelectListener(private val fragment: ContactDetailFragment) : (PopupItem) -> Unit {
    override fun invoke(item: PopupItem) {
        fragment.requireContext().sendSms(item.title)
    }
}
