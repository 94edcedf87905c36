package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import analytics.FirebaseConfigManager
import androidx.viewbinding.ViewBinding
import app.settings.AppSettings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import consent.ConsentManager

/**
 * Puts a banner into a screen's ads layout. The layout is hidden for premium users, when the
 * config shows no ads, or when consent does not allow ad requests.
 */
class BannerAdManager(
    context: Context,
    private val dataStoreManager: AppSettings,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val consentManager: ConsentManager
) {
    fun loadBanner(activity: Activity, adsLayout: ViewBinding) {
        val container = adsLayout.root as ViewGroup
        val config = firebaseConfigManager.getConfig()
        if (dataStoreManager.premium.valueBlocking || !config.isShowAds || !consentManager.canRequestAds()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity).apply {
            adUnitId = config.bannerId
            setAdSize(AdSize.BANNER)
        }
        for (i in 0 until container.childCount) (container.getChildAt(i) as? AdView)?.destroy()
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }
}
