package core

import com.mobile.icall.callios.dialer.R

object LayoutIds {
    /** The spinner shown while an ad loads. */
    val loadingDialog = R.layout.dialog_loading
}
