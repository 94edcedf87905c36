/*
 * A singleton function object that inflates SplashActivityBinding, passed to the splash activity's
 * base class as its binding factory.
 */
package com.elrero.oneui.presentation.feature.splash

import android.view.LayoutInflater
import app.binding.SplashActivityBinding

internal object BindingInflater : (LayoutInflater) -> SplashActivityBinding {
    override fun invoke(inflater: LayoutInflater): SplashActivityBinding =
        SplashActivityBinding.inflate(inflater)
}
