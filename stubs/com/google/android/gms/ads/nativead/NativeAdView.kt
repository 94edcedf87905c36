// Stand-in for Google Mobile Ads' NativeAdView (not served here): a frame that holds its ad and asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var nativeAd: NativeAd? = null
        private set
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var priceView: View? = null
    var mediaView: MediaView? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
