/*
 * Decides when the welcome screen may move on and loads its native and interstitial ads, sending
 * every result to the UI through one-shot live data rather than return values. The two
 * interstitial methods record timeShowInterOpen just before showing an ad, and initDataApp reads
 * that timestamp on a later call to compare against the remote interval. Both show methods display
 * an interstitial only when interAdManager reports one ready; otherwise they go straight to their
 * completion signal.
 */
package com.elrero.oneui.presentation.feature.welcome

import android.app.Activity
import android.content.Context
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import base.fragment.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.FirebaseConfigManager
import consent.ConsentManager
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.OneShotLiveData
import usecase.ShowInterAdUseCase

class WelcomeViewModel(
    private val io: CoroutineDispatcher,
    val dataStoreManager: AppSettings,
    private val remoteConfig: FirebaseRemoteConfig,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val googleMobileAdsConsentManager: ConsentManager,
    private val interAdManager: InterstitialAdManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val mFirebaseConfigManager: FirebaseConfigManager,
    private val nativeAdManager: NativeAdLoader,
    private val appContext: Context
) : BaseViewModel(io) {


    /**
     * Receives the saved navigation index, posted from the io dispatcher once initDataApp has
     * settled the timing.
     */
    val startIndexState = OneShotLiveData<Int>()
    /**
     * Returns the caller's (adsId, fragmentId) unchanged, either at once or after the interstitial
     * finishes.
     */
    val pairState = OneShotLiveData<Pair<Int, Int>>()
    val loadingState = OneShotLiveData<Boolean>()
    /**
     * A failure holding a bare Throwable stands for every no-ad case, whether ads were blocked or
     * loading failed.
     */
    val nativeAdState = OneShotLiveData<Result<NativeAd>>()


    fun initDataApp() {
        scope.launch(
            context = io
        ) {
            remoteConfig.fetchAndActivate()
            val startIndex = dataStoreManager.navSelectedItem.getValue()
            val timeLastShowAd = dataStoreManager.timeShowInterOpen.getValue()
            // The ad path needs ads enabled remotely, a non-premium user and a nonzero timestamp,
            // so a stored 0 (no ad recorded yet) skips the delay.
            val isShowAd = mFirebaseConfigManager.getConfig().isShowAds && !dataStoreManager.premium.getValue()
                    && timeLastShowAd != 0L
            if (!isShowAd) {
                startIndexState.postValue(startIndex)
            } else {
                val interval =
                    mFirebaseConfigManager.getConfig().timeShowInterOpen
                // Waits a little longer once the configured interval since the last shown ad has passed
                if (System.currentTimeMillis() - timeLastShowAd > interval) {
                    delay(2_000)
                    startIndexState.postValue(startIndex)
                } else {
                    startIndexState.postValue(startIndex)
                }
            }

        }
    }


    fun preloadInterAd() {
        interAdManager.loadAd()
    }

    fun loadNativeAd() {
        // Premium is read synchronously, then ads are checked against remote config and then
        // against consent.
        if (dataStoreManager.premium.valueBlocking || !firebaseConfigManager.getConfig()
                .isShowAds
            || !googleMobileAdsConsentManager.canRequestAds()
        ) {
            nativeAdState.postValue(Result.failure(Throwable()))
        } else {
            val idNativeAd =
                firebaseConfigManager.getConfig()
                    .nativeSetting
            nativeAdManager.loadNativeAd(
                context = appContext,
                enabled = firebaseConfigManager.getConfig().isShowAds,
                adId = idNativeAd,
                onAdLoaded = { ad ->
                    nativeAdState.postValue(Result.success(ad))
                },
                onAdFailedToLoad = {
                    nativeAdState.postValue(Result.failure(Throwable()))
                },
            )
        }
    }

    fun showAdAndNext(
        activity: Activity,
        adsId: Int,
        fragmentId: Int
    ) {
        scope.launch {
            if (!interAdManager.isAdReady()) {
                // With no interstitial ready, navigation proceeds right away without touching the
                // loading flag.
                pairState.setValue(Pair(adsId, fragmentId))
                return@launch
            } else {
                loadingEvent.setValue(true)
                delay(500)
                loadingEvent.setValue(false)
                // The timestamp is stored before the ad is shown, so it is kept even if showing
                // never calls onDone.
                dataStoreManager.timeShowInterOpen.setValue(System.currentTimeMillis())
                showInterAdUseCase.execute(
                    ShowInterAdUseCase.Params(
                        activity,
                        interAdManager,
                        onDone = {
                            pairState.setValue(Pair(adsId, fragmentId))
                        },
                    ),
                )
            }


        }
    }

    fun showInterAdsSetup(
        activity: Activity,
    ) {
        scope.launch {
            if (!interAdManager.isAdReady()) {
                // False means no ad was shown, while true is posted only from onDone after an
                // interstitial has run.
                loadingState.setValue(false)
                return@launch
            } else {
                loadingEvent.setValue(true)
                delay(500)
                loadingEvent.setValue(false)
                dataStoreManager.timeShowInterOpen.setValue(System.currentTimeMillis())
                showInterAdUseCase.execute(
                    ShowInterAdUseCase.Params(
                        activity,
                        interAdManager,
                        onDone = {
                            loadingState.setValue(true)
                        },
                    ),
                )
            }


        }
    }


}
