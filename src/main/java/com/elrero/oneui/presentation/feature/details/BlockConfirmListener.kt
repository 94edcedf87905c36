/*
 * Handles the answer of the block dialog opened by BlockToggleCollector; a refusal does nothing.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

import app.contacts.blockNumber

class BlockConfirmListener(
    private val contact: Contact,
    private val fragment: ContactDetailFragment
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            for (phone in contact.phoneNumbers) {
                // Each number is blocked in its normalized form, not as displayed.
                fragment.requireContext().blockNumber(phone.normalizedNumber)
            }
            // Fetches the contact's detail again by id once, after all numbers are blocked.
            fragment.getContactViewModelOf().getContactDetail(fragment.requireContext(), contact.id)
        }
    }
}
