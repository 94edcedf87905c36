package core

import com.mobile.icall.callios.dialer.R

object DimenIds {
    /** The size of a contact's photo or letter avatar at the top of a dialog. */
    val avatarSize = R.dimen.detail_contact_avatar_size
}
