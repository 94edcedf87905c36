package com.elrero.core.presentation.base.view.row

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * A settings row: its title (the layout's android:text), then a value text and a switch at its
 * end. The value shows once it is set, the switch once its state is set.
 */
class OneUIRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val titleView = TextView(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            text = getText(0)
            recycle()
        }
    }
    private val valueView = TextView(context).apply { isVisible = false }
    private val switchView = SwitchMaterial(context).apply {
        isVisible = false
        // The row handles the click, so the switch only shows the state.
        isClickable = false
    }

    val isChecked: Boolean get() = switchView.isChecked

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView)
        addView(valueView)
        addView(switchView)
    }

    fun setOnUIRowValue(value: String) {
        valueView.text = value
        valueView.isVisible = true
    }

    fun setOneUIRowSwitch(checked: Boolean) {
        switchView.isChecked = checked
        switchView.isVisible = true
    }

    fun getOneUIRowSwitch(): Boolean = switchView.isChecked
}
