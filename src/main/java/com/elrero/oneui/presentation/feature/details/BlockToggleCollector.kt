/*
 * Receives a contact and opens a confirmation dialog whose text and listener depend on its blocked
 * state. Blocked contacts get the unblock prompt with UnblockConfirmListener, and others get the
 * block prompt with BlockConfirmListener.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.Contact

import com.mobile.icall.callios.dialer.R

import app.contacts.showMessageDialog

class BlockToggleCollector(private val fragment: ContactDetailFragment) : suspend (Contact?) -> Unit {

    override suspend fun invoke(value: Contact?) {
        // A null contact opens no dialog.
        if (value != null) {
            if (value.isBlocked) {
                val activity = fragment.requireActivity()
                val string = fragment.getString(R.string.unblock_this_caller)
                activity.showMessageDialog(string, UnblockConfirmListener(value, fragment))
            } else {
                val activity = fragment.requireActivity()
                val string = fragment.getString(R.string.block_this_caller)
                activity.showMessageDialog(string, BlockConfirmListener(value, fragment))
            }
        }
    }
}
