/*
 * A vertically stacked, centered key view that configures itself entirely during construction. It
 * reads the digit and letter text from XML attributes of the DialPadKey styleable, inflates
 * dtmf_pad_key into itself and fills in the two text views. The letter row is removed from layout
 * when it is empty and hideIfEmpty is on. equalSpacing is read here and exposed as a public
 * property.
 */
package com.elrero.core.presentation.base.view.dialpad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.mobile.icall.callios.dialer.R

/**
 * Custom view for a single key of the DTMF pad.
 */
class DTMFPadKey @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Overwritten in init from the equalSpacing attribute, which defaults to true, so this false
     * value only holds until construction finishes.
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

        // Shares the DialPadKey styleable, so the same XML attributes configure both key classes.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DialPadKey,
            0, defStyle
        )
        val digits: String?
        val letters: String?
        var hideIfEmpty: Boolean
        try {
            digits = typedArray.getString(R.styleable.DialPadKey_digits)
            letters = typedArray.getString(R.styleable.DialPadKey_letters)
            hideIfEmpty = typedArray.getBoolean(R.styleable.DialPadKey_hideIfEmpty, true)
            equalSpacing = typedArray.getBoolean(R.styleable.DialPadKey_equalSpacing, true)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
        // Attaches the layout under this view, which must happen before the lookups below. The
        // layout must provide views with the ids digits and letters.
        inflate(getContext(), R.layout.dtmf_pad_key, this)
        val face: DialpadTextView = findViewById(R.id.digits)
        face.text = digits
        val topLabel: TextView = findViewById(R.id.letters)

        // hideIfEmpty defaults to true, so a key declared without letters loses its letter row as
        // GONE and takes no space. With hideIfEmpty false, the row stays visible and just shows
        // empty text.
        if (hideIfEmpty && TextUtils.isEmpty(letters)) {
            topLabel.visibility = GONE
        } else {
            topLabel.text = letters
        }
    }
}
