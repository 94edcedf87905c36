package app.res

import com.mobile.icall.callios.dialer.R

object Colors {
    /** The colour behind every screen's content. */
    val windowBackground = R.color.background
}
