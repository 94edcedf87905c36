/*
 * Reports whether any of the recent call's numbers is blocked; with no call or no number list, it
 * checks an empty list.
 */
package com.elrero.oneui.presentation.feature.details

import app.contacts.isAnyBlocked

class NumberBlockCheck(private val fragment: RecentDetailFragment) {
    suspend operator fun invoke(): Boolean {
        return fragment.requireContext().isAnyBlocked(fragment.recentCall?.phoneNumbers ?: emptyList())
    }
}
