/*
 * Handles the answer of the unblock dialog. On yes it unblocks each of the contact's numbers, then
 * asks the view model for the contact's detail again.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

import app.contacts.unblockNumber

class UnblockConfirmListener(
    private val contact: Contact,
    private val fragment: ContactDetailFragment
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            for (phone in contact.phoneNumbers) {
                // Uses the normalized number, matching BlockConfirmListener.
                fragment.requireContext().unblockNumber(phone.normalizedNumber)
            }
            fragment.getContactViewModelOf().getContactDetail(fragment.requireContext(), contact.id)
        }
    }
}
