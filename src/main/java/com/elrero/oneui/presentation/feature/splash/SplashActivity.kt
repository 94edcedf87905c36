package com.elrero.oneui.presentation.feature.splash

import app.attr.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.elrero.oneui.presentation.feature.intro.IntroActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import app.base.activity.BaseBindingActivity
import app.binding.SplashActivityBinding
import app.contacts.isDefaultDialer
import app.settings.AppSettings
import com.elrero.oneui.presentation.OneUIActivity

class SplashActivity : BaseBindingActivity<SplashActivityBinding>(BindingInflater), GeneratedComponentManager<Any> {
    lateinit var dataStoreManager: AppSettings

    private val componentManager by lazy { ActivityComponentManager(this) }

    private val viewModel: SplashViewModel by viewModels()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models come from the app component, as in the Hilt activities. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** First run goes through the intro (language); later runs open the main screen. */
    private fun route() {
        startActivity(
            if (dataStoreManager.firstOpenApp.valueBlocking) Intent(this, IntroActivity::class.java).putExtra("key_from_splash", true)
            else OneUIActivity.createIntent(this)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Hilt hook: the activity component injects the members first.
        (generatedComponent() as ActivityComponent).inject(this)
        super.onCreate(savedInstanceState)

        // If already default dialer → go to OneUIActivity
        if (isDefaultDialer()) {
            startActivity(OneUIActivity.createIntent(this))
            // finish removes the splash screen from the back stack, so Back does not return to it.
            finish()
            return
        }
        // The splash waits for its interstitial or its timeout (SplashViewModel), then routes.
        viewModel.adLoadedEvent.observe(this) { route() }
        viewModel.navigateEvent.observe(this) { route() }
    }

    companion object
}
