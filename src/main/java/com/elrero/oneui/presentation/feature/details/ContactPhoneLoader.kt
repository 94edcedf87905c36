package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

/**
 * Yields the repository's first contact, or null when the repository returns none.
 */
class ContactPhoneLoader(private val fragment: ContactDetailFragment) : suspend () -> Contact? {
    override suspend fun invoke(): Contact? {
        return fragment.getContactViewModelOf().getContactRepository().getContacts()
            .firstOrNull()
    }
}
