/*
 * Handles a pick from the SMS dropdown by texting the chosen string, which the dropdown builder
 * fills with a normalized phone number.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.sendSms

internal class SmsItemClickAction(
    private val fragment: ContactDetailFragment
) : (String) -> Unit {
    override fun invoke(normalizedNumber: String) {
        openSms(normalizedNumber)
    }

    private fun openSms(normalizedNumber: String) {
        fragment.requireContext().sendSms(normalizedNumber)
    }
}
