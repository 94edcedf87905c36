/*
 * Passes the given string to the context's sendEmail extension.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.sendEmail

class CopyTextHandler(private val fragment: RecentDetailFragment) {
    operator fun invoke(it: String) {
        fragment.requireContext().sendEmail(it)
    }
}
