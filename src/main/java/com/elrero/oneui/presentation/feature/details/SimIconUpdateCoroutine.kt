/*
 * Sets changeSimIcon to the SIM one icon when sim is 0, and to the SIM two icon for any other
 * value, such as 1 or -1.
 */
package com.elrero.oneui.presentation.feature.details

import com.mobile.icall.callios.dialer.R

class SimIconUpdateCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invokeSim(sim: Int) {
        fragment.binding.changeSimIcon.setImageResource(
            if (sim == 0) {
                R.drawable.ic_sim_one
            } else {
                R.drawable.ic_sim_two
            },
        )
    }
}
