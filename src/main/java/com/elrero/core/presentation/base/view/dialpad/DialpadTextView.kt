/*
 * A text view that sizes itself to the tight pixel bounds of its text and draws the glyphs flush
 * with its top-left corner, without the font's ascent, descent or side bearings. onMeasure stores
 * the text and its bounds, and draw uses them, so drawing depends on a measure pass having run
 * first.
 */
package com.elrero.core.presentation.base.view.dialpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that measures and draws its text fitted tightly to the text bounds.
 */
class DialpadTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    private val textBounds = Rect()
    private var measuredText: String? = null

    override fun draw(canvas: Canvas) {
        val paint = paint
        paint.color = currentTextColor
        // Shifts the text by the negative bounds offset. For example, bounds with left 2 and top
        // -30 draw at (-2, 30), which puts the ink's top-left at the origin. This replaces the
        // whole default draw, so no background or other TextView drawing happens.
        canvas.drawText(measuredText!!, -textBounds.left.toFloat(), -textBounds.top.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredText = text.toString()
        val paint = paint
        // getTextBounds gives the ink rectangle relative to the baseline origin, so top is usually
        // negative.
        paint.getTextBounds(measuredText!!, 0, measuredText!!.length, textBounds)
        // resolveSize lets an EXACTLY spec override the text size and caps the text size at the
        // limit of an AT_MOST spec.
        this.setMeasuredDimension(
            resolveSize(textBounds.width(), widthMeasureSpec),
            resolveSize(textBounds.height(), heightMeasureSpec)
        )
    }
}
