// Stand-in for Google Mobile Ads' banner view (not served here): a frame that holds its unit id and
// size; a load succeeds with an empty banner.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
        private set
    var isLoaded = false
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun destroy() {
        isLoaded = false
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
