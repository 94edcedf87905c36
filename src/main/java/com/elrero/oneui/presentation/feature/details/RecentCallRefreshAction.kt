/*
 * Reloads contact detail in the fragment's view model for the recent call's number, which is null
 * when there is no call.
 */
package com.elrero.oneui.presentation.feature.details

class RecentCallRefreshAction(private val fragment: RecentDetailFragment) {
    suspend operator fun invoke(flag: Boolean) {
        val vm = fragment.viewModel
        val ctx = fragment.requireContext()
        val phone = fragment.recentCall?.number
        vm.getContactDetail(ctx, phone)
    }
}
