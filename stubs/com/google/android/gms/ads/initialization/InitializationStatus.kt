// Stand-in for Google Mobile Ads' initialisation types (not served here): no adapters to report.
package com.google.android.gms.ads.initialization

class InitializationStatus {
    val adapterStatusMap: Map<String, Any> = emptyMap()
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
