package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

/**
 * Toggles the contact's favourite (starred) state through the shared view model; a null contact leaves the
 * flag untouched.
 */
class ContactCallCollector(private val fragment: ContactDetailFragment) : suspend (Contact?) -> Unit {

    override suspend fun invoke(value: Contact?) {
        if (value != null) {
            // Not starred (0) is starred; any other value is unstarred.
            if (value.starred == 0) {
                fragment.getSharedViewModelOf().setContactFavorite(fragment.requireContext(), value.id, true)
            } else {
                fragment.getSharedViewModelOf().setContactFavorite(fragment.requireContext(), value.id, false)
            }
        }
    }
}
