/*
 * Backs the settings screen by scheduling one feature reminder, loading a native ad into
 * nativeAdLiveData, and putting an optional interstitial in front of navigation. showAdAndNext
 * posts the page number to nextPage in every branch, either at once or from the callback handed to
 * showInterAdUseCase. Observers can therefore navigate the same way whether or not an ad was
 * shown. The interstitial is preloaded in init, and showAdAndNext checks that it is ready before
 * it is used.
 */
package com.elrero.oneui.presentation.feature.settings

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import analytics.FirebaseConfigManager
import consent.ConsentManager
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import usecase.ShowInterAdUseCase
import app.callscreen.LocaleContexts
import app.prefs.OneShotLiveData
import app.settings.AppSettings
import base.fragment.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.NotificationScheduler

class SettingsViewModel(
    private val io: CoroutineDispatcher,
    private val dataStoreManager: AppSettings,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val googleMobileAdsConsentManager: ConsentManager,
    private val interAdManager: InterstitialAdManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val nativeAdManager: NativeAdLoader,
    private val appContext: Context
) : BaseViewModel(io) {

    init {
        // Preloading needs both the settings interstitial flag and the settings native flag. If
        // only enableInterSetting is on, no load starts here.
        if (firebaseConfigManager.getConfig().enableInterSetting && firebaseConfigManager.getConfig().enableNativeSetting)
            interAdManager.loadAd()
    }

    fun showStartupAd(context: Context) {
        // Chained sequence fake -> secret -> theme: only the first feature
        // not used yet is considered, and its reminder is scheduled once
        // its push time check passes.
        if (!dataStoreManager.hasUseFakeCall.valueBlocking) {
            // The function returns after this check even when it fails. A later feature is
            // therefore never considered while an earlier one is still unused.
            if (LocaleContexts.isOlderThanOneDay(dataStoreManager.timePushFakeCall.valueBlocking)) {
                NotificationScheduler.scheduleFakeCall(context)
            }
            return
        }
        if (!dataStoreManager.hasUseSecretCaller.valueBlocking) {
            if (LocaleContexts.isOlderThanOneDay(dataStoreManager.timePushSecretCaller.valueBlocking)) {
                NotificationScheduler.scheduleSecretCaller(context)
            }
            return
        }
        if (!dataStoreManager.hasUseKeypadTheme.valueBlocking) {
            if (LocaleContexts.isOlderThanOneDay(dataStoreManager.timePushKeypadTheme.valueBlocking)) {
                NotificationScheduler.scheduleKeypadTheme(context)
            }
            return
        }
    }

    fun notificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Carries the page index from showAdAndNext to the screen that navigates.
     */
    val nextPage: OneShotLiveData<Int> = OneShotLiveData()
    val nativeAdLiveData: OneShotLiveData<Result<NativeAd>> = OneShotLiveData<Result<NativeAd>>()

    /**
     * Premium, a disabled native flag or missing ad consent all post the same failure as a failed
     * load. The observer handles a skipped ad and a failed one in one branch.
     */
    fun loadNativeAd() {
        val shouldSkipAd =
            dataStoreManager.premium.valueBlocking ||
                !firebaseConfigManager.getConfig().enableNativeSetting ||
                !googleMobileAdsConsentManager.canRequestAds()

        if (shouldSkipAd) {
            nativeAdLiveData.setValue(Result.failure(Throwable()))
            return
        }

        nativeAdManager.loadNativeAd(
            context = appContext,
            enabled = firebaseConfigManager.getConfig().enableNativeSetting,
            adId = firebaseConfigManager.getConfig().nativeSetting,
            onAdLoaded = { ad -> nativeAdLiveData.setValue(Result.success(ad)) },
            onAdFailedToLoad = {
                nativeAdLiveData.setValue(Result.failure(Throwable()))
            }
        )
    }

    /**
     * nextInt(100) yields 0 to 99, and ten of those values (0 to 9) are below 10, so this returns
     * true on about one call in ten.
     */
    fun shouldShowAd(): Boolean = Random.nextInt(100) < 10

    fun showAdAndNext(activity: Activity, page: Int) {
        // When the settings interstitial is disabled, interAdManager is not consulted at all.
        if (!firebaseConfigManager.getConfig().enableInterSetting) {
            nextPage.postValue(page)
            return
        }

        scope.launch {
            // The interstitial is shown only when isAdReady and isShowIntervalPassed are both true.
            // In every other case the page opens at once without an ad.
            if (!interAdManager.isAdReady() || !interAdManager.isShowIntervalPassed()) {
                nextPage.postValue(page)
                return@launch
            }

            // The loading flag is shown for 500 ms just before the ad appears.
            loadingEvent.postValue(true)
            delay(500)
            loadingEvent.postValue(false)

            // The page is posted only from this callback, so navigation waits until the use case
            // invokes it.
            showInterAdUseCase.execute(
                ShowInterAdUseCase.Params(activity, interAdManager) {
                    nextPage.postValue(page)
                }
            )
        }
    }

}
