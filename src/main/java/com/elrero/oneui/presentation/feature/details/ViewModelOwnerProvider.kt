/*
 * Casts whatever the provider returns to a ViewModelStoreOwner, throwing if it is null or of
 * another type.
 */
package com.elrero.oneui.presentation.feature.details

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
