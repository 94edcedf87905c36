package com.elrero.oneui.presentation.feature.splash

import app.attr.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import android.os.Bundle
import app.base.activity.BaseBindingActivity
import app.binding.SplashActivityBinding
import app.contacts.isDefaultDialer
import app.settings.AppSettings
import com.elrero.oneui.presentation.OneUIActivity

class SplashActivity : BaseBindingActivity<SplashActivityBinding>(BindingInflater) {
    lateinit var dataStoreManager: AppSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Hilt hook: the activity component injects the members first.
        (ActivityComponentManager(this).generatedComponent() as ActivityComponent).inject(this)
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
