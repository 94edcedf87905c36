/*
 * Wraps a loaded Google Mobile Ads native ad together with its loadDuration value.
 */
package app.model

import com.google.android.gms.ads.nativead.NativeAd

data class NativeAdHolder(
    val nativeAd: NativeAd,
    val loadDuration: Long
) {
    /**
     * Replaces the generated data-class string, labelling the output BNativeAd while still
     * printing both fields.
     */
    override fun toString(): String = "BNativeAd(nativeAd=$nativeAd, loadDuration=$loadDuration)"
}
