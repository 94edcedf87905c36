// Stand-in for Google Mobile Ads' native AdLoader (not served here): every load succeeds with a
// plain ad whose assets are plain text.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAd: ((NativeAd) -> Unit)?,
    private val listener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        onNativeAd?.invoke(NativeAd(headline = "Ad", body = adUnitId, callToAction = "Open"))
        listener?.onAdLoaded()
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAd: ((NativeAd) -> Unit)? = null
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: (NativeAd) -> Unit) = apply { onNativeAd = onLoaded }

        fun withAdListener(adListener: AdListener) = apply { listener = adListener }

        fun build() = AdLoader(adUnitId, onNativeAd, listener)
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
