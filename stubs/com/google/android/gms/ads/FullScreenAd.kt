// Stand-in for the full-screen ads of Google Mobile Ads (not served here): showing one reports
// it shown, one impression, then dismissed; no ad content exists. An ad shows once, and not over a
// finishing activity: then it reports a failure to show.
package com.google.android.gms.ads

import android.app.Activity

abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    private var shown = false

    protected fun present(activity: Activity, whileShown: () -> Unit = {}) {
        val callback = fullScreenContentCallback
        if (shown || activity.isFinishing) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad can't be shown now.", "com.google.android.gms.ads"))
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        whileShown()
        callback?.onAdDismissedFullScreenContent()
    }
}
