package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Always returns the instance given at construction.
        return fragment
    }
}
