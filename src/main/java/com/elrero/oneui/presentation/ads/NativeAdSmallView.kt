/*
 * Fills the small native ad template by overriding NativeAdBaseView's getters, so that each one
 * returns a view from the inflated layout. The host can also replace the background of the
 * NativeAdView.
 */
package com.elrero.oneui.presentation.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import app.ads.NativeAdBaseView

import app.binding.NativeSmallTemplateBinding

import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdSmallView(context: Context, attrs: AttributeSet?) : NativeAdBaseView(context, attrs) {
    private val binding = NativeSmallTemplateBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getAdView(): NativeAdView = binding.nativeAdView

    override fun getTitleView(): TextView = binding.primary

    override fun getSubTitleView(): TextView? = binding.body

    override fun getCallActionButtonView(): TextView = binding.cta

    override fun getIconView(): ImageView = binding.icon

    /**
     * This template has no rating bar or price view, so both of these getters return null.
     */
    override fun getRatingView(): AppCompatRatingBar? = null

    override fun getPriceView(): TextView? = null

    /**
     * LoadingNativeAdSmallView calls this with the drawable it reads from its layout attributes.
     */
    fun setNativeBackground(drawableBackground: Drawable){
        binding.nativeAdView.background = drawableBackground
    }
}
