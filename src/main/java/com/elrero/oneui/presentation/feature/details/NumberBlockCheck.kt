package com.elrero.oneui.presentation.feature.details

import utils.isAnyBlocked

class NumberBlockCheck(private val fragment: RecentDetailFragment) {
    suspend operator fun invoke(): Boolean {
        // Without a recent call, an empty list is checked rather than failing.
        return isAnyBlocked(fragment.requireContext(), fragment.recentCall?.phoneNumbers ?: emptyList())
    }
}
