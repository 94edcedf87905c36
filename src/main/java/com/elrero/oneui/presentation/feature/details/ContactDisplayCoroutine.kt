/*
 * Binds a non-null contact through bindContactFromOuter, then makes root2 visible in every case,
 * so a null contact still reveals it.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View
import com.elrero.core.data.model.contacts.Contact

class ContactDisplayCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invoke(contact: Contact?) {
        contact?.let { ContactDetailFragment.bindContactFromOuter(fragment, it) }
        fragment.binding.root2.visibility = View.VISIBLE
    }
}
