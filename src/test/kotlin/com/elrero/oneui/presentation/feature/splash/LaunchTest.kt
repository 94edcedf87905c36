/*
 * Runs the launch flow against a real OneApp, whose dataStoreManager holds the first-run flag.
 * launch() builds SplashActivity and advances the main looper 5 s of virtual time so delayed
 * routing runs. It then checks that the splash finished and returns the intent it started. The
 * intro tests drive IntroActivity's views directly: the Next button on the language page, and the
 * phone field on the login fragment.
 */
package com.elrero.oneui.presentation.feature.splash

import android.os.Looper
import androidx.core.view.isVisible
import com.elrero.oneui.OneApp
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.presentation.feature.intro.IntroActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The launcher routes a first run to the intro and later runs to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication() as OneApp

    private fun launch(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor moves the looper clock forward, running any tasks posted with delays up to 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent it returns, so the second launch() in a test
        // reads its own intent.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstRunOpensTheIntroAndALaterRunTheMainScreen() {
        runBlocking { app.dataStoreManager.firstOpenApp.setValue(true) }
        val intro = launch()
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertTrue(intro.getBooleanExtra("key_from_splash", false))

        runBlocking { app.dataStoreManager.firstOpenApp.setValue(false) }
        assertEquals(OneUIActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun firstRunLanguageNextStoresTheChoiceAndOpensTheMainScreen() {
        runBlocking { app.dataStoreManager.firstOpenApp.setValue(true) }
        // Adds "key_from_splash" the way the splash's intent does in the test above.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, android.content.Intent(app, IntroActivity::class.java).putExtra("key_from_splash", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        intro.findViewById<android.view.View>(com.mobile.icall.callios.dialer.R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OneUIActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
        val deadline = System.currentTimeMillis() + 5000
        // The flag is written asynchronously, so the loop polls until it turns false.
        while (app.dataStoreManager.firstOpenApp.valueBlocking && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(false, app.dataStoreManager.firstOpenApp.valueBlocking)
    }

    @Test
    fun theLoginButtonTakesOnlyAValidNumberAndTheMarkShowsOnAnInvalidOne() {
        // Built without the splash extra, then navigated straight to the login fragment.
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val host = intro.supportFragmentManager.findFragmentById(com.mobile.icall.callios.dialer.R.id.nav_intro) as androidx.navigation.fragment.NavHostFragment
        host.navController.navigate(com.mobile.icall.callios.dialer.R.id.loginFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val button = intro.findViewById<android.view.View>(com.mobile.icall.callios.dialer.R.id.btnLoginWithGmail)
        val mark = intro.findViewById<android.view.View>(com.mobile.icall.callios.dialer.R.id.tvErrMsg)
        val phone = intro.findViewById<android.widget.EditText>(com.mobile.icall.callios.dialer.R.id.etPhone)
        // With the field empty, the button is not clickable. "12" keeps it unclickable and shows
        // the error mark. "9876543210" makes it clickable and hides the mark.
        assertEquals(false, button.isClickable)
        phone.setText("12")
        assertEquals(listOf(false, true), listOf(button.isClickable, mark.isVisible))
        phone.setText("9876543210")
        assertEquals(listOf(true, false), listOf(button.isClickable, mark.isVisible))
    }
}
