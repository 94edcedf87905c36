/*
 * Asks the fragment's contact view model to load details for the fragment's contact id, using the
 * fragment's context.
 */
package com.elrero.oneui.presentation.feature.details

class ContactLoadCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invokeLoad(load: Boolean) {
        ContactDetailFragment.getContactViewModelOf(fragment)
            .getContactDetail(fragment.requireContext(), ContactDetailFragment.getContactIdOf(fragment))
    }
}
