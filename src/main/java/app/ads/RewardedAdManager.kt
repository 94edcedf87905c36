/*
 * Loads and shows rewarded ads. showAd works as the load step: it requests an ad only when none is
 * held and premium, config and consent allow it. It calls onFinish once that load ends either way,
 * or immediately otherwise. show then plays the held ad, or runs onFinishCallback directly when
 * none is loaded. Full-screen handlers, attached after each successful load, toggle open-ad
 * suppression, clear the ad and run onFinishCallback. Dismissal also calls showAd with an empty
 * callback to fetch the next ad.
 */
package app.ads

import android.app.Activity
import android.content.Context
import analytics.FirebaseConfigManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.elrero.oneui.OneApp
import consent.ConsentManager
import logging.Logger
import app.settings.AppSettings

class RewardedAdManager(
    private val adUnitId: String,
    private val context: Context,
    private val autoLoad: Boolean,
    private val dataStoreManager: AppSettings,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val consentManager: ConsentManager
) {
    private var rewardedAd: RewardedAd? = null
    private var onFinishCallback: (() -> Unit)? = null
    
    private fun createAdRequest() = AdRequest.Builder().build()
    
    /**
     * Reached only from showAd after a failed load with autoLoad. Unlike showAd, it checks no
     * premium, config or consent condition.
     */
    private fun loadAd() {
        RewardedAd.load(context, adUnitId, createAdRequest(), object : RewardedAdLoadCallback() {
            // setListener runs after the assignment because it attaches to whatever rewardedAd
            // holds.
            override fun onAdLoaded(ad: RewardedAd) { rewardedAd = ad; setListener() }
            override fun onAdFailedToLoad(error: LoadAdError) { rewardedAd = null }
        })
    }
    
    /**
     * Suppression is set only once content actually shows, and is lifted on dismissal or a failed
     * show.
     */
    private fun setListener() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { OneApp.setOpenAdSuppressed(true); Logger.log(TAG, "Ad showed fullscreen content.") }
            // After dismissal onFinishCallback runs and the next ad is requested with an empty callback
            override fun onAdDismissedFullScreenContent() { Logger.log(TAG, "Ad dismissed fullscreen content."); OneApp.setOpenAdSuppressed(false); rewardedAd = null; onFinishCallback?.invoke(); showAd {} }
            // On a failed show onFinishCallback runs after the ad is cleared and suppression is
            // lifted.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) { Logger.w(TAG, "Ad failed to show fullscreen content."); rewardedAd = null; OneApp.setOpenAdSuppressed(false); onFinishCallback?.invoke() }
            override fun onAdImpression() { Logger.log(TAG, "Ad recorded an impression.") }
            override fun onAdClicked() { Logger.log(TAG, "Ad was clicked.") }
        }
    }
    
    fun showAd(onFinish: () -> Unit) {
        if (rewardedAd == null && !(dataStoreManager.premium.valueBlocking) &&
            firebaseConfigManager.getConfig().isShowAds && consentManager.canRequestAds()
        ) {
            RewardedAd.load(context, adUnitId, createAdRequest(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) { rewardedAd = ad; onFinish(); setListener() }
                // A failed load still calls onFinish, so the caller continues without an ad.
                override fun onAdFailedToLoad(error: LoadAdError) { rewardedAd = null; onFinish(); if (autoLoad) loadAd() }
            })
        } else onFinish()
    }
    
    /** Shows the loaded ad; with none loaded, onFinishCallback runs at once. */
    fun show(activity: Activity) {
        rewardedAd?.show(activity) { Logger.log(TAG, "User earned the reward.") } ?: onFinishCallback?.invoke()
    }

    /**
     * Shared by show and the full-screen handlers and never reset, so one callback fires for every
     * later ad too.
     */
    fun setOnFinishCallback(cb: (() -> Unit)?) { onFinishCallback = cb }
    companion object { private const val TAG = "AdmobRewardedAdManager" }
}
