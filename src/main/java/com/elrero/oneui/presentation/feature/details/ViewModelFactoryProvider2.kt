/*
 * Supplies the host activity's default view model factory on each call.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment

class ViewModelFactoryProvider2(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
