/*
 * Shows a shimmer placeholder until a small native ad arrives, and can take the ad's background
 * from layout attributes. reset and setNativeAd switch the same two children in opposite
 * directions, so one instance can go from loading to filled and back to loading.
 */
package com.elrero.oneui.presentation.ads

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.attr.StyleableIds

import app.binding.LoadingNativeSmallBinding

import com.google.android.gms.ads.nativead.NativeAd

class LoadingNativeAdSmallView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val binding =
        LoadingNativeSmallBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.shimmerLayout.startShimmer()
        applyStyledBackground(attrs)
    }

    private fun applyStyledBackground(attrs: AttributeSet?) {
        try {
            // Index 0 is the first entry of the styleable array. A missing attribute gives null,
            // and the let below then leaves the template's background as it is.
            val typedArray: TypedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.loadingNativeAdSmallView)
            val nativeBackground = typedArray.getDrawable(0)
            nativeBackground?.let {
                binding.adSmallView.setNativeBackground(it)
            }
            typedArray.recycle()
        } catch (_: Exception) {
            // the custom background is optional; keep the default one
        }
    }

    /**
     * Returns the view to its loading look. Nothing here clears the ad already given to
     * adSmallView; it is only hidden.
     */
    fun reset() {
        binding.shimmerLayout.visibility = VISIBLE
        binding.adSmallView.visibility = GONE
        binding.shimmerLayout.startShimmer()
    }

    /**
     * This is the reverse of reset. The ad is bound first, then the shimmer is stopped and the ad
     * view is shown in its place.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        binding.adSmallView.setNativeAd(nativeAd)
        binding.shimmerLayout.stopShimmer()
        binding.adSmallView.visibility = VISIBLE
        binding.shimmerLayout.visibility = GONE
    }
}
