package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

/**
 * Yields the contact the screen shows, or null before it has loaded.
 */
class ContactPhoneLoader(private val fragment: ContactDetailFragment) : suspend () -> Contact? {
    override suspend fun invoke(): Contact? {
        return fragment.getContactViewModelOf().contactFlow.replayCache.lastOrNull()
    }
}
