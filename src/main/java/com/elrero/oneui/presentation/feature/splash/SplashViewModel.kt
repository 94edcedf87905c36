/*
 * Decides when the splash screen may move on. If enabled in remote config, an interstitial load
 * races a timer of delaySplash. A load result cancels the timer through adJob, and the timer
 * clears the ad listener before posting navigateEvent. In each case only the first outcome posts
 * an event, which the activity observes to route.
 */
package com.elrero.oneui.presentation.feature.splash

import analytics.FirebaseConfigManager
import app.ads.InterstitialAdManager
import usecase.ShowInterAdUseCase
import app.prefs.OneShotLiveData
import base.fragment.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    private val interAdManager: InterstitialAdManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val firebaseConfigManager: FirebaseConfigManager,
) : BaseViewModel() {

    val adLoadedEvent = OneShotLiveData<Unit>()
    val navigateEvent = OneShotLiveData<Unit>()
    private val finishEvent = OneShotLiveData<Unit>()

    /**
     * Holds the timeout coroutine so that the load callbacks can cancel it.
     */
    private var adJob: Job? = null

    init {
        if (firebaseConfigManager.getConfig().enableInterSplash) {
            interAdManager.setListener(object : InterstitialAdManager.AdLoadListener {
                override fun onAdLoaded() {
                    adJob?.cancel()
                    loadingEvent.postValue(true)
                    adLoadedEvent.postValue(Unit)
                }

                override fun onAdFailedToLoad() {
                    adJob?.cancel()
                    navigateEvent.postValue(Unit)
                }
            })
            interAdManager.loadAd()
        }

        // The timer starts even when the splash interstitial is off. In that case it is the only
        // source of navigateEvent.
        start()
    }

    private fun start() {
        adJob = scope.launch {
            delay(firebaseConfigManager.getConfig().delaySplash)
            // Clearing the listener keeps a late load result from posting a second event after the
            // timeout.
            interAdManager.setListener(null)
            navigateEvent.postValue(Unit)
        }
    }
}
