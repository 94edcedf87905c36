/*
 * Handles a pick from the email popup by sending mail to the item's title, which the popup builder
 * fills with the address.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.sendEmail
import model.PopupItem

internal class EmailItemClickAction(
    private val fragment: ContactDetailFragment
) : (PopupItem) -> Unit {
    override fun invoke(item: PopupItem) {
        openEmail(item)
    }

    private fun openEmail(item: PopupItem) {
        fragment.requireContext().sendEmail(item.title)
    }
}
