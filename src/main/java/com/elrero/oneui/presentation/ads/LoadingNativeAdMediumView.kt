/*
 * Shows a shimmering placeholder until a native ad arrives, then swaps in the filled ad view. The
 * shimmer starts at construction, and setNativeAd is the only call here that ends it.
 */
package com.elrero.oneui.presentation.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.binding.LoadingNativeMediumBinding

import com.google.android.gms.ads.nativead.NativeAd

class LoadingNativeAdMediumView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val binding =
        LoadingNativeMediumBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.shimmerLayout.startShimmer()
    }

    fun setNativeAd(nativeAd: NativeAd) {
        binding.included.setNativeAd(nativeAd)
        // The shimmer is stopped, not only hidden, so its animation does not keep running behind
        // the ad.
        binding.shimmerLayout.stopShimmer()
        binding.included.visibility = VISIBLE
        binding.shimmerLayout.visibility = GONE
    }
}
