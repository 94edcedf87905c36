/*
 * Custom row that inflates its item binding into itself and fills a title, a body text and a check
 * icon from XML attributes. The binding is created in a property initializer, which runs before
 * the constructor body, so applyAttributes can already use it.
 */
package com.elrero.oneui.presentation.feature.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attr.StyleableIds
import app.binding.PermissionItemBinding
import com.mobile.icall.callios.dialer.R

class PermissionView : ConstraintLayout {
    private val binding = PermissionItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.PermissionView)
        val headText = array.getString(STYLE_HEAD_KEY)
        val contentText = array.getString(STYLE_CONTENT_KEY)
        // A missing flag defaults to inactive, which shows the unchecked drawable; missing strings
        // come back null and leave the texts empty.
        val isActive = array.getBoolean(STYLE_IS_ACTIVE, false)

        binding.permissionSwitch.setImageResource(if(isActive) R.drawable.cb_selected else R.drawable.cb_normal)
        binding.titleText.text = headText
        binding.contentText.text = contentText
        // Recycled only after every read, since a TypedArray may not be used after recycle.
        array.recycle()
    }

    companion object {
        /**
         * Positions of each attribute within the StyleableIds.PermissionView array that
         * obtainStyledAttributes returns.
         */
        private const val STYLE_HEAD_KEY = 2
        private const val STYLE_CONTENT_KEY = 0
        private const val STYLE_IS_ACTIVE = 1
    }
}
