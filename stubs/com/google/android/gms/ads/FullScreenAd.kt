// Stand-in for the full-screen ads of Google Mobile Ads (not served here): showing one reports
// it shown, one impression, then dismissed; no ad content exists.
package com.google.android.gms.ads

import android.app.Activity

abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    protected fun present(activity: Activity) {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        callback?.onAdDismissedFullScreenContent()
    }
}
