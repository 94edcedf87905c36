/*
 * Completes the login flow. It clears the first-open flag, then emits loginEvent either at once or
 * after a brief loading phase and an interstitial ad. The interstitial is preloaded in init when
 * remote config allows it. loadNativeAd reports its outcome through nativeAdState, and the
 * fragment observes both streams.
 */
package com.elrero.oneui.presentation.feature.intro.login

import android.app.Activity
import android.content.Context
import analytics.FirebaseConfigManager
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.prefs.OneShotLiveData
import app.settings.AppSettings
import usecase.ShowInterAdUseCase
import base.fragment.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.mobile.icall.callios.dialer.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val dataStoreManager: AppSettings,
    private val interAdManager: InterstitialAdManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val nativeAdManager: NativeAdLoader,
    private val appContext: Context,
) : BaseViewModel() {
    val loginEvent = OneShotLiveData<Unit>()
    val nativeAdState = OneShotLiveData<Result<NativeAd>>()

    init {
        // The flag is read again in onLoginSuccess, so turning it off later still skips the ad.
        if (firebaseConfigManager.getConfig().enableInterLogin) {
            interAdManager.loadAd()
        }
    }

    fun loadNativeAd() {
        // The ad unit id comes from a string resource.
        val nativeName = appContext.getString(R.string.native_login)
        nativeAdManager.loadNativeAd(
            context = appContext,
            enabled = firebaseConfigManager.getConfig().enableNativeLogin,
            adId = nativeName,
            onAdLoaded = { nativeAd -> nativeAdState.postValue(Result.success(nativeAd)) },
            onAdFailedToLoad = { nativeAdState.postValue(Result.failure(Throwable())) }
        )
    }

    fun onLoginSuccess(activity: Activity) {
        scope.launch {
            dataStoreManager.firstOpenApp.setValue(false)
            // Navigation is immediate when either check fails. For example, with the flag on but
            // the ad still loading, loginEvent fires straight away.
            if (!interAdManager.isAdReady() || !firebaseConfigManager.getConfig().enableInterLogin) {
                loginEvent.setValue(Unit)
            } else {
                // Shows the loading host for 500 ms before the ad appears.
                loadingEvent.setValue(true)
                delay(500)
                loadingEvent.setValue(false)

                showInterAdUseCase.execute(ShowInterAdUseCase.Params(
                    activity = activity,
                    interAdManager = interAdManager,
                ) {
                    // This callback is the only path to navigation in this branch, so login
                    // completes only when the use case invokes it.
                    loginEvent.setValue(Unit)
                })
            }
        }
    }
}
