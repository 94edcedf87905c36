/*
 * Hands each contact it receives to shareContact on the fragment's context, which throws when the
 * fragment is detached.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact
import app.contacts.shareContact

class ContactOpenAction(private val fragment: ContactDetailFragment) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        openContact(contact)
    }

    private fun openContact(contact: Contact) {
        fragment.requireContext().shareContact(contact)
    }
}
