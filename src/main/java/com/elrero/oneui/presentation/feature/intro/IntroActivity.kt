package com.elrero.oneui.presentation.feature.intro

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.IntroActivityBinding
import com.mobile.icall.callios.dialer.R

class IntroActivity : HiltIntroActivityBase<IntroActivityBinding>(
    IntroActivityBinding::inflate
) {
    companion object {

    }

    private val navController: NavController by lazy {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_intro) as NavHostFragment
        fragment.navController
    }

    private val fromSplash by lazy {
        // Defaults to true when the extra is missing.
        intent.getBooleanExtra("key_from_splash", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on the first onCreate only (the restored back stack is kept on recreation), and
        // passes the splash flag on to the language screen.
        if (savedInstanceState == null) {
            navController.navigate(
                R.id.action_to_language,
                bundleOf("isFirst" to fromSplash)
            )
        }
    }


}
