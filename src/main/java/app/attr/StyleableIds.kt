package app.attr

import com.mobile.icall.callios.dialer.R

/** The styleable arrays that the app's custom views read their XML attributes with. */
object StyleableIds {
    val loadingNativeAdSmallView: IntArray = R.styleable.LoadingNativeAdSmallView
    val PermissionView: IntArray = R.styleable.PermissionView
}
