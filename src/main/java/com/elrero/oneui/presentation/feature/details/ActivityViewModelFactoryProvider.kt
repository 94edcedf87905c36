/*
 * Gives a fragment the hosting activity's default ViewModel factory, so that ViewModels it creates
 * are scoped to the activity.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read on each call, not at construction, so the fragment must be attached
        // by then.
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
