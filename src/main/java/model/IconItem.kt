package model

import android.graphics.drawable.Drawable

/** A row of an icon list dialog. */
data class IconItem(val label: String, val id: Int, val icon: Drawable? = null)
