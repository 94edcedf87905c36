/*
 * Fills a native ad layout from a NativeAd. Subclasses supply their views through the getters.
 * setNativeAd copies the ad's headline, body, call to action, icon, rating and price into those
 * views, then registers the same views as the ad's asset views. Optional views whose getter
 * returns null are skipped when filling and are registered as null.
 */
package app.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native ad template. Each subclass hands over the views of its layout; [setNativeAd] fills them
 * from the ad and registers them with the [NativeAdView].
 */
abstract class NativeAdBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract fun getAdView(): NativeAdView
    abstract fun getTitleView(): TextView
    abstract fun getSubTitleView(): TextView?
    abstract fun getCallActionButtonView(): TextView
    abstract fun getIconView(): ImageView
    abstract fun getRatingView(): AppCompatRatingBar?
    abstract fun getPriceView(): TextView?
    open fun getMediaView(): MediaView? = null

    /**
     * Each getter is called more than once here, so a subclass must return the same view on every
     * call. Otherwise the text lands on one view and the registration goes to another.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        val adView = getAdView()
        getTitleView().text = nativeAd.headline
        getSubTitleView()?.text = nativeAd.body
        getCallActionButtonView().text = nativeAd.callToAction
        val icon = nativeAd.icon?.drawable
        getIconView().setImageDrawable(icon)
        getIconView().visibility = if (icon == null) View.GONE else View.VISIBLE
        getRatingView()?.let { rating ->
            rating.rating = nativeAd.starRating?.toFloat() ?: 0f
            rating.visibility = if (nativeAd.starRating == null) View.GONE else View.VISIBLE
        }
        getPriceView()?.text = nativeAd.price
        adView.headlineView = getTitleView()
        adView.bodyView = getSubTitleView()
        adView.callToActionView = getCallActionButtonView()
        adView.iconView = getIconView()
        adView.starRatingView = getRatingView()
        adView.priceView = getPriceView()
        adView.mediaView = getMediaView()
        // This call comes last, after every asset view is assigned, so the ad is bound with the
        // full set of registered views.
        adView.setNativeAd(nativeAd)
    }
}
