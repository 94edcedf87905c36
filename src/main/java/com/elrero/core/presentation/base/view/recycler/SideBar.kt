/*
 * Draws 27 entries, A to Z then #, in equal cells down the view's height. A touch's y position is
 * mapped to one of these entries. While a finger is down or moving, the letter under it is
 * reported only when it differs from the last one reported. Lifting or cancelling clears that
 * memory, so the next touch reports even the same letter again.
 */
package com.elrero.core.presentation.base.view.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The A–Z index beside the contact list: touching a letter reports it to the listener. */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String?)
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 122, 255)
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: OnTouchingLetterChangedListener? = null
    private var lastLetter: String? = null

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each letter's baseline sits a quarter cell above the bottom of its cell. For example, a
        // height of 540 px gives 20 px cells, and A is drawn at y 15.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        // With a height of 540, y 95 gives 95 / 540 × 27 = 4.75, truncated to 4, which is E. The
        // clamp keeps drags above or below the view on A or #.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val letter = letters[index]
                if (letter != lastLetter) {
                    lastLetter = letter
                    listener?.onTouchingLetterChanged(letter)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastLetter = null
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }
}
