/*
 * Wraps an owner-producing function, calling it again on each invoke and returning its result
 * unchanged.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
