/*
 * Supplies ViewModel creation extras, preferring an optional producer's result over the hosting
 * activity's defaults.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val invoke =
            if (this.extrasProducer != null) this.extrasProducer.invoke() as CreationExtras? else null
        // A null producer or a null result falls back to the activity's extras; requireActivity
        // throws if the fragment is detached.
        return invoke
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
