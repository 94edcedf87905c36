/*
 * Draws a ring progress indicator: a grey full circle with a blue, round-capped arc on top that
 * starts at twelve o'clock and sweeps clockwise in proportion to progress out of max.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 18f
        color = 0xFFCCCCCC.toInt()
    }
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 18f
        strokeCap = Paint.Cap.ROUND
        color = 0xFF0000FF.toInt()
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = 60f
        color = 0xFF000000.toInt()
        textAlign = Paint.Align.CENTER
    }

    private var max = 100
    private var progress = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Half the stroke width is subtracted so the 18-pixel stroke stays inside the view; a
        // 200x100 view gives cx 100, cy 50 and radius 50 - 9 = 41.
        val radius = cx.coerceAtMost(cy) - progressPaint.strokeWidth / 2
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        val arcRect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        // Start angle -90 is the top of the circle; progress is a Float, so the division is
        // fractional, and progress 25 of max 100 sweeps 90 degrees.
        canvas.drawArc(arcRect, -90f, 360f * (progress / max), false, progressPaint)
    }

    /**
     * The value uses the same scale as max, and invalidate makes onDraw run again with the new
     * sweep.
     */
    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }
}
