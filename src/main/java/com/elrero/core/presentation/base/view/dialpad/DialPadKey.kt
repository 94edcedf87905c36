/*
 * A vertically stacked, centered dialpad key built entirely in its constructor from XML
 * attributes. It reads digits, letters, hideIfEmpty and equalSpacing, inflates dial_pad_key into
 * itself, shows the digits in a DialpadTextView and shows or hides the letter row. PadLayout
 * checks equalSpacing on children of this class when placing them.
 */
package com.elrero.core.presentation.base.view.dialpad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.mobile.icall.callios.dialer.R

/**
 * Custom view for a single key of the dialpad.
 */
class DialPadKey @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * Read by PadLayout: when false, PadLayout skips its square-key margin adjustment, so this key
     * fills its whole cell minus its own margins. It is set in init from the attribute, which
     * defaults to true.
     */
    var equalSpacing: Boolean = false

    companion object {}

    init {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        layoutParams = params
        gravity = Gravity.CENTER
        orientation = VERTICAL

        val typedArray = context.theme.obtainStyledAttributes(attrs,
            R.styleable.DialPadKey,
            0, defStyle)
        val digits: String?
        val letters: String?
        var hideIfEmpty: Boolean
        try {
            digits = typedArray.getString(R.styleable.DialPadKey_digits)
            letters = typedArray.getString(R.styleable.DialPadKey_letters)
            // Defaults to true, so a key that omits both attributes hides its letter row and stays
            // square.
            hideIfEmpty = typedArray.getBoolean(R.styleable.DialPadKey_hideIfEmpty, true)
            equalSpacing = typedArray.getBoolean(R.styleable.DialPadKey_equalSpacing, true)
        } finally {
            typedArray.recycle()
        }

        // Inflates with this view as the root, so the digits and letters views become its children
        // and findViewById below can find them.
        View.inflate(getContext(), R.layout.dial_pad_key, this)

        val face: DialpadTextView = findViewById(R.id.digits)
        face.text = digits

        val topLabel: TextView = findViewById(R.id.letters)
        // An empty or missing letters string with hideIfEmpty on collapses the row with GONE.
        // Otherwise the text is set as given, even when it is empty.
        if (hideIfEmpty && TextUtils.isEmpty(letters)) {
            topLabel.visibility = GONE
        } else {
            topLabel.text = letters
        }
    }
}
