/*
 * Tests InterstitialAdManager on the unit "inter" against the gate that AppSettings and consent
 * form. @Before writes a config that turns ads on with a time_show_inter_app of 40000, sets
 * premium off and the last show time to 0, and gathers consent, so every test starts with the gate
 * open. One test loads, shows through ShowInterAdUseCase and expects the interval to close. Others
 * expect premium or an empty config to leave nothing loaded, and expect onDone to still run when
 * the activity has finished.
 */
package app.ads

import analytics.FirebaseConfigManager
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.contacts.dataStore
import app.settings.AppSettings
import consent.ConsentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.ShowInterAdUseCase

/** The interstitial gate (config, premium, consent, time since the last one) and the use case that shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private val consent = ConsentManager(context)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a new manager with the same flags, false and true, that
     * InterstitialAdModule gives the end-call manager.
     */
    private fun manager() = InterstitialAdManager(
        "inter", context, false, true, settings, FirebaseConfigManager(settings), consent
    )

    @Before
    fun adsOnConsentGiven() = runBlocking {
        // The remote config last received turns ads on; the store has answered "not premium".
        settings.keyAdConfig.setValue("""{"is_show_ads": true, "time_show_inter_app": 40000}""")
        settings.premium.setValue(false)
        // A stored last show time of 0 puts the previous show far in the past, which the first
        // test relies on when it asserts isShowIntervalPassed.
        settings.timeShowInterApp.setValue(0L)
        consent.gatherConsent(activity) {}
    }

    @Test
    fun shownWhenEnabledReadyAndPastTheIntervalThenWaitsForTheDelay() {
        val ads = manager()
        ads.loadAd()
        assertTrue(ads.isAdReady())
        assertTrue(ads.isShowIntervalPassed())

        var done = 0
        ShowInterAdUseCase().execute(ShowInterAdUseCase.Params(activity, ads) { done++ })
        // onDone must run within execute, exactly once.
        assertEquals(1, done)

        // The show time is stored, so the next interstitial waits for the configured delay.
        val deadline = System.currentTimeMillis() + 5000
        // The stored show time may only become visible after execute returns. So the check is
        // polled every 20 ms for up to 5 seconds before the assert.
        while (ads.isShowIntervalPassed() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse(ads.isShowIntervalPassed())
        // Showing uses up the loaded ad, so another load is needed before the next show.
        assertFalse(ads.isAdReady())
    }

    @Test
    fun premiumOrAdsOffInConfigSkipTheLoad() {
        runBlocking { settings.premium.setValue(true) }
        manager().let { it.loadAd(); assertFalse(it.isAdReady()) }

        runBlocking {
            settings.premium.setValue(false)
            // An empty config string counts as ads off, just like premium.
            settings.keyAdConfig.setValue("")
        }
        manager().let { it.loadAd(); assertFalse(it.isAdReady()) }
    }

    @Test
    fun onDoneRunsWhenTheAdFailsToShow() {
        val ads = manager()
        ads.loadAd()
        // Finishing the activity and idling the main looper lets it reach destroyed before the
        // show. The show attempt then fails, yet onDone must still fire once.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()

        var done = 0
        ShowInterAdUseCase().execute(ShowInterAdUseCase.Params(activity, ads) { done++ })
        assertEquals(1, done)
    }
}
