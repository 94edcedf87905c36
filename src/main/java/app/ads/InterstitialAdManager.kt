/*
 * Loads and shows one interstitial ad at a time. Loading and readiness both depend on the remote
 * config's show flag, the stored premium flag and consent. A finished load stores the ad and
 * notifies the optional listener. setDismissCallback attaches handlers only to the ad held at that
 * moment, so it has to be called after a load completes. Showing sets app-wide open-ad
 * suppression, and those handlers lift it, clear the ad and, with autoLoad, request the next one.
 * With reloadAfterShow the show time is persisted, and isShowIntervalPassed later compares it
 * against the configured delay.
 */
package app.ads

import android.app.Activity
import android.content.Context
import analytics.FirebaseConfigManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elrero.oneui.OneApp
import consent.ConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.AppSettings

class InterstitialAdManager(
    private val adUnitId: String,
    private val context: Context,
    private val autoLoad: Boolean,
    private val reloadAfterShow: Boolean,
    private val dataStoreManager: AppSettings,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val consentManager: ConsentManager
) {
    
    /**
     * The single held ad. It is null before a load finishes, after a failed load, and after
     * dismissal or a failed show.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Receives load results from loadAd's callback. While null, results are not reported.
     */
    private var listener: AdLoadListener? = null
    
    private fun createAdRequest() = AdRequest.Builder().build()
    
    /**
     * Elapsed milliseconds since the stored show time, compared with the config's
     * timeShowInterApp. Example: shown at 1,000,000, delay 30,000, now 1,040,000 gives
     * 40,000 > 30,000, so the interval has passed.
     */
    fun isShowIntervalPassed(): Boolean =
        System.currentTimeMillis() - dataStoreManager.timeShowInterApp.valueBlocking >
                firebaseConfigManager.getConfig().timeShowInterApp
    
    fun isAdReady(): Boolean {
            // This check may start a load. The load completes asynchronously, so this same call
            // still sees a null ad and returns false.
            if (interstitialAd == null && autoLoad) loadAd()
            // Every condition is rechecked at call time, so an ad loaded earlier reports false
            // once premium is set, ads are turned off in config or consent is withdrawn.
            return interstitialAd != null &&
                    firebaseConfigManager.getConfig().isShowAds &&
                    !(dataStoreManager.premium.valueBlocking) &&
                    consentManager.canRequestAds()
        }
    
    fun loadAd() {
        // Each of these makes the call a no-op: an ad already held, premium, ads turned off in
        // config, or missing consent.
        if (interstitialAd != null || dataStoreManager.premium.valueBlocking ||
            !firebaseConfigManager.getConfig().isShowAds || !consentManager.canRequestAds()
        ) return
        InterstitialAd.load(context, adUnitId, createAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                listener?.onAdLoaded()
            }
            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
                listener?.onAdFailedToLoad()
            }
        })
    }
    
    fun setListener(adLoadListener: AdLoadListener?) { listener = adLoadListener }
    
    /**
     * With no ad held this does nothing, and an ad loaded later gets no handlers until this is
     * called again.
     */
    fun setDismissCallback(onDismiss: (() -> Unit)?) {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                super.onAdFailedToShowFullScreenContent(error)
                // Clearing the ad first matters because loadAd below returns early while an ad is
                // still held.
                interstitialAd = null
                OneApp.setOpenAdSuppressed(false)
                onDismiss?.invoke()
                if (autoLoad) loadAd()
            }
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                interstitialAd = null
                OneApp.setOpenAdSuppressed(false)
                onDismiss?.invoke()
                if (autoLoad) loadAd()
            }
        }
    }
    
    /**
     * The timestamp write runs on a new IO coroutine, so isShowIntervalPassed may briefly read the
     * previous time. With reloadAfterShow it is written even when no ad was held.
     */
    fun showAds(activity: Activity) {
        // Suppression is set before showing a held ad. Only the callbacks from setDismissCallback
        // clear it again.
        if (interstitialAd != null) OneApp.setOpenAdSuppressed(true)
        interstitialAd?.show(activity)
        // Stores the time the interstitial was shown
        if (reloadAfterShow) CoroutineScope(Dispatchers.IO).launch { dataStoreManager.timeShowInterApp.setValue(System.currentTimeMillis()) }
    }
    
    /**
     * Both methods are called from loadAd's load callback, on success or failure.
     */
    interface AdLoadListener { fun onAdFailedToLoad(); fun onAdLoaded() }
}
