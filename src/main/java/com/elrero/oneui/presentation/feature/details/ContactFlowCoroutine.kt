/*
 * Returns the first cached contactFlow value; an empty replay cache or a null entry throws.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

class ContactFlowCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invoke(): Contact =
        ContactDetailFragment.getContactViewModelOf(fragment).contactFlow.replayCache.first()!!
}
