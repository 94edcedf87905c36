package app.ads

import android.content.Context
import analytics.FirebaseConfigManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads: a pool filled ahead of time for list rows ([requestAds], [takeAd]), and single loads
 * for a screen's own ad view ([loadNativeAd]).
 */
class NativeAdLoader(private val context: Context, private val firebaseConfigManager: FirebaseConfigManager) {
    private val pool = ArrayDeque<NativeAd>()

    /** Fills the pool up to [count] ads from the config's native unit; nothing when ads are off. */
    fun requestAds(count: Int) {
        val config = firebaseConfigManager.getConfig()
        if (!config.isShowAds) return
        repeat(count - pool.size) {
            loadNativeAd(context, true, config.nativeSetting, onAdLoaded = { pool.addLast(it) }, onAdFailedToLoad = {})
        }
    }

    /** The next pooled ad, or null when the pool is empty. */
    fun takeAd(): NativeAd? = pool.removeFirstOrNull()

    fun loadNativeAd(
        context: Context,
        enabled: Boolean,
        adId: String,
        onAdLoaded: (NativeAd) -> Unit,
        onAdFailedToLoad: () -> Unit
    ) {
        if (!enabled) {
            onAdFailedToLoad()
            return
        }
        AdLoader.Builder(context, adId)
            .forNativeAd(onAdLoaded)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = onAdFailedToLoad()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
