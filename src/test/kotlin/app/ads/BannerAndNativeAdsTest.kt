/*
 * Robolectric tests of BannerAdManager and NativeAdLoader, both driven by the ad config JSON and
 * the premium flag stored in AppSettings. Each test writes its settings with runBlocking before
 * building the object under test. The banner test loads into the same ads layout twice, once as a
 * free user and once as premium. The native tests check that a loader's pool hands out only what
 * was requested, and that a disabled load reports failure.
 */
package app.ads

import analytics.FirebaseConfigManager
import android.app.Activity
import android.app.Application
import android.view.View
import app.binding.AdsLayoutBinding
import app.contacts.dataStore
import app.settings.AppSettings
import com.elrero.oneui.presentation.ads.LoadingNativeAdSmallView
import com.elrero.oneui.presentation.ads.NativeAdSmallView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.mobile.icall.callios.dialer.R
import consent.ConsentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A screen's banner and the native ads of list rows, on the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAndNativeAdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private val consent = ConsentManager(context)
    /**
     * setup() takes the activity through create, start and resume, so it can inflate layouts and
     * host ad views.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bannerShowsForFreeUsersAndHidesForPremium() {
        runBlocking {
            settings.keyAdConfig.setValue("""{"is_show_ads": true, "banner_id": "banner-unit"}""")
            settings.premium.setValue(false)
        }
        // Consent is gathered before the banner manager is built, and the empty callback ignores
        // its result.
        consent.gatherConsent(activity) {}
        val banner = BannerAdManager(context, settings, FirebaseConfigManager(settings), consent)
        val adsLayout = AdsLayoutBinding.bind(activity.layoutInflater.inflate(R.layout.ads_layout, null))

        banner.loadBanner(activity, adsLayout)
        assertEquals(View.VISIBLE, adsLayout.root.visibility)
        // The manager has to add the AdView as the root's first child, with the banner_id from the
        // config as its unit id.
        assertEquals("banner-unit", (adsLayout.root.getChildAt(0) as AdView).adUnitId)

        runBlocking { settings.premium.setValue(true) }
        // The same binding is reused, so this second load must hide the layout it made visible a
        // moment ago.
        banner.loadBanner(activity, adsLayout)
        assertEquals(View.GONE, adsLayout.root.visibility)
    }

    @Test
    fun pooledNativeAdsFillRowsUntilUsedUp() {
        runBlocking { settings.keyAdConfig.setValue("""{"is_show_ads": true}""") }
        val loader = NativeAdLoader(context, FirebaseConfigManager(settings))
        // Two ads requested give exactly two takes and then null: taking from the pool does not
        // refill it.
        loader.requestAds(2)
        val first = loader.takeAd()
        assertNotNull(first)
        assertNotNull(loader.takeAd())
        assertNull(loader.takeAd())

        // A row's ad view swaps its shimmer for the ad's headline.
        val row = LoadingNativeAdSmallView(activity, null)
        row.setNativeAd(first!!)
        // The headline has to appear in the title view of the NativeAdSmallView included under
        // R.id.included.
        assertEquals(first.headline, row.findViewById<NativeAdSmallView>(R.id.included).getTitleView().text.toString())
    }

    @Test
    fun aDisabledNativeSlotReportsFailure() {
        var failed = false
        var loaded: NativeAd? = null
        // With false as the second argument, the failure callback must have run by the time
        // loadNativeAd returns, and the success callback never.
        NativeAdLoader(context, FirebaseConfigManager(settings))
            .loadNativeAd(context, false, "unit", { loaded = it }, { failed = true })
        assertTrue(failed)
        assertNull(loaded)
    }
}
