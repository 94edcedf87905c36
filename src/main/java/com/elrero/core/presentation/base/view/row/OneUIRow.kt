package com.elrero.core.presentation.base.view.row

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * A settings row: a value text and a switch at its end. The value shows once it is set, the switch
 * once its state is set.
 */
class OneUIRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val valueView = TextView(context).apply { isVisible = false }
    private val switchView = SwitchMaterial(context).apply {
        isVisible = false
        // The row handles the click, so the switch only shows the state.
        isClickable = false
    }

    val isChecked: Boolean get() = switchView.isChecked

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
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
