/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels stored through it are
 * shared with the activity rather than the fragment.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
