package model

import android.graphics.drawable.Drawable

/** A row of a popup menu: its id, title, and an optional badge (trailing) and icon (leading). */
data class PopupItem(val id: Int, val title: String, val badge: Drawable? = null, val icon: Drawable? = null)
