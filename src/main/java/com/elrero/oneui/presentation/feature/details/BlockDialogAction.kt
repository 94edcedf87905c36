/*
 * Asks the user to confirm blocking or unblocking the caller of the fragment's recent call, then
 * reloads the contact detail. The flag picks the branch: true offers unblocking and false offers
 * blocking. Nothing changes unless the dialog answer is positive. Both branches end with the same
 * getContactDetail call, so the screen picks up the new block state.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.showMessageDialog
import app.contacts.blockNumber
import app.contacts.unblockNumber
import com.mobile.icall.callios.dialer.R

class BlockDialogAction(private val fragment: RecentDetailFragment) {
    suspend operator fun invoke(flag: Boolean) {
        if (flag) {
            fragment.requireActivity().showMessageDialog(fragment.getString(R.string.unblock_this_caller)
            ) { flag2 ->
                if (flag2) {
                    // Each normalized number is unblocked on its own, and a null list unblocks
                    // nothing.
                    val numbers = fragment.recentCall?.phoneNumbers
                    if (numbers != null) {
                        for (normalizedNumber in numbers) {
                            fragment.requireContext().unblockNumber(normalizedNumber.normalizedNumber)
                        }
                    }
                    val vm = fragment.viewModel
                    val ctx = fragment.requireContext()
                    val phone = fragment.recentCall?.number
                    vm.getContactDetail(ctx, phone)
                }
            }
        } else {
            fragment.requireActivity().showMessageDialog(fragment.getString(R.string.block_this_caller)
            ) { flag2 ->
                if (flag2) {
                    val list = fragment.recentCall?.phoneNumbers
                    // With no normalized numbers, the call's plain number is blocked as a single
                    // entry.
                    if (list == null || list.isEmpty()) {
                        val ctx = fragment.requireContext()
                        val phone = fragment.recentCall?.number ?: ""
                        ctx.blockNumber(phone)
                    } else {
                        val call = fragment.recentCall
                        if (call != null && call.phoneNumbers != null) {
                            val numbers = fragment.recentCall?.phoneNumbers
                            if (numbers != null) {
                                // With a non-empty list, each normalized number is blocked and the
                                // plain number is not.
                                for (normalizedNumber in numbers) {
                                    fragment.requireContext().blockNumber(normalizedNumber.normalizedNumber)
                                }
                            }
                        }
                    }
                    val vm = fragment.viewModel
                    val ctx = fragment.requireContext()
                    val phone = fragment.recentCall?.number
                    vm.getContactDetail(ctx, phone)
                }
            }
        }
    }
}
