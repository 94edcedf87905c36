/*
 * Fills the medium native ad layout by overriding NativeAdBaseView's getters, and also supplies a
 * MediaView and a rating bar that the small template lacks. The price getter is the only one here
 * that returns null.
 */
package com.elrero.oneui.presentation.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import app.ads.NativeAdBaseView

import app.binding.NativeAdMediumBinding

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdTemplateView(context: Context, attrs: AttributeSet?) : NativeAdBaseView(context, attrs) {
    private val binding = NativeAdMediumBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getAdView(): NativeAdView = binding.adView

    override fun getTitleView(): TextView = binding.primary

    override fun getSubTitleView(): TextView? = binding.body

    override fun getCallActionButtonView(): TextView = binding.cta

    override fun getIconView(): ImageView = binding.icon

    /**
     * Only this template overrides getMediaView; NativeAdSmallView leaves it to the base class.
     */
    override fun getMediaView(): MediaView? = binding.mediaView

    override fun getRatingView(): AppCompatRatingBar? = binding.ratingBar

    override fun getPriceView(): TextView? {
        return null
    }
}
