/*
 * On a confirmed dialog, asks the view model to delete the contact whose id the fragment holds; a
 * refusal does nothing.
 */
package com.elrero.oneui.presentation.feature.details

class ContactRemoveListener(private val fragment: ContactDetailFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.getContactViewModelOf().deleteContact(fragment.requireContext(), fragment.getContactIdOf())
        }
    }
}
