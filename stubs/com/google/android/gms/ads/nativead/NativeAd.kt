// Stand-in for Google Mobile Ads' native ad (not served here): a plain ad whose assets are plain text.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image? = null,
    val starRating: Double? = null,
    val price: String? = null,
) {
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    class Image(val drawable: Drawable?)
}
