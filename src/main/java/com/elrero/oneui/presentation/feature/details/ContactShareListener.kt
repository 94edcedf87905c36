/*
 * Passes the given contact to shareContact with the fragment's context, with no check of its own.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

import app.contacts.shareContact

class ContactShareListener(private val fragment: ContactDetailFragment) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        fragment.requireContext().shareContact(contact)
    }
}
