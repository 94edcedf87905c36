package com.elrero.oneui.presentation.feature.splash

import android.os.Bundle
import app.base.activity.BaseBindingActivity
import app.binding.SplashActivityBinding
import app.contacts.isDefaultDialer
import app.settings.AppSettings
import com.elrero.oneui.presentation.OneUIActivity

class SplashActivity : BaseBindingActivity<SplashActivityBinding>(BindingInflater) {
    lateinit var dataStoreManager: AppSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If already default dialer → go to OneUIActivity
        if (isDefaultDialer()) {
            startActivity(OneUIActivity.createIntent(this))
            // finish removes the splash screen from the back stack, so Back does not return to it.
            finish()
        }
    }

    companion object
}
