package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

/**
 * Maps a contact's callAvailability onto the shared call-enabled flag; a null contact leaves the
 * flag untouched.
 */
class ContactCallCollector(private val fragment: ContactDetailFragment) : suspend (Contact?) -> Unit {

    override suspend fun invoke(value: Contact?) {
        if (value != null) {
            // Only 0 enables calling; every other value disables it.
            if (value.callAvailability == 0) {
                fragment.getSharedViewModelOf().setCallEnabled(fragment.requireContext(), value.id, true)
            } else {
                fragment.getSharedViewModelOf().setCallEnabled(fragment.requireContext(), value.id, false)
            }
        }
    }
}
