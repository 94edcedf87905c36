/*
 * Returns the host activity's view model store, so view models obtained through it are shared with
 * the activity and outlive this fragment.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment

class ViewModelStoreProvider2(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
