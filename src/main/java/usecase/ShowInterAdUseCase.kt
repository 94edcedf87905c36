package usecase

import android.app.Activity
import app.ads.InterstitialAdManager

/** Shows the manager's interstitial; [Params.onDone] runs once the ad is dismissed or fails to show. */
class ShowInterAdUseCase {
    class Params(val activity: Activity, val interAdManager: InterstitialAdManager, val onDone: () -> Unit)

    fun execute(params: Params) {
        params.interAdManager.setDismissCallback(params.onDone)
        params.interAdManager.showAds(params.activity)
    }
}
