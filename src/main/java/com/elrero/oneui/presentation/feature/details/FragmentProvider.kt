/*
 * Returns the fragment it was built with on every call.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
