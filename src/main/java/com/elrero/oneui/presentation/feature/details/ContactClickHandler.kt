/*
 * Handles a tap on the contact area of the recent-call detail. A known contact has its favorite
 * flag toggled. An unknown caller opens the contact picker with the call's number already filled
 * in.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.runCatchIgnore
import com.elrero.core.data.model.contacts.Contact
import com.mobile.icall.callios.dialer.R
import androidx.core.os.bundleOf

class ContactClickHandler(private val fragment: RecentDetailFragment) {
    operator fun invoke(contact: Contact?) {
        if (contact != null) {
            // A starred value of 0 means the contact is not a favorite, so it becomes one; any
            // other value, such as 1, clears it.
            if (contact.starred == 0) {
                fragment.oneUIViewModel.setContactFavorite(
                    fragment.requireContext(),
                    contact.id,
                    true
                )
            } else {
                fragment.oneUIViewModel.setContactFavorite(
                    fragment.requireContext(),
                    contact.id,
                    false
                )
            }
        } else {
            // No contact yet: let the user pick one for this number
            runCatchIgnore {
                val recentCall = fragment.recentCall
                // Pick mode 1 and the number are passed as arguments; with no recent call, the
                // number argument is null.
                fragment.navigate(
                    R.id.pickContactsFragment,
                    bundleOf(
                        "pick_contact_mode" to 1,
                        "pick_contact_number" to recentCall?.number
                    )
                )
            }
        }
    }
}
