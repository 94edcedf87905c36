/*
 * Draws a grey rounded track, covers it with the thumb state's fill and outline colours, and
 * places a white circle at the thumb state's x offset. Both the checked and unchecked looks come
 * from stateFor. A tap snapshots the current look and targets the opposite one, then runs a 200 ms
 * animator from 0 to 1. The tap only starts this when state is stateIdle, so further taps are
 * ignored meanwhile.
 */
package com.elrero.core.presentation.base.view.toggle

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An iOS-style switch: a rounded track and a round thumb. A tap runs the toggle animation
 * (SwitchAnimatorUpdateListener moves the thumb, SwitchAnimatorListener flips [isChecked] at the
 * end and notifies the listener); setting [isChecked] from code moves the thumb at once.
 */
class OneUISwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Where the thumb stands and how the track is painted. */
    class ThumbState(private var fill: Int, private var posX: Float, private var posY: Float, private var stroke: Int) {
        val fillColor get() = fill
        val x get() = posX
        val y get() = posY
        val strokeColor get() = stroke
        fun setFillColor(color: Int) { fill = color }
        fun setX(value: Float) { posX = value }
        fun setY(value: Float) { posY = value }
        fun setStrokeColor(color: Int) { stroke = color }
        fun copy() = ThumbState(fill, posX, posY, stroke)
    }

    val stateOff = 0
    val stateOn = 1
    val stateMovingOff = 2
    val stateMovingOn = 3
    val stateToggling = 4
    val stateIdle = 5
    var state = stateIdle

    val argbEvaluator = ArgbEvaluator()
    val strokeStartColor = Color.LTGRAY
    val strokeEndColor = Color.rgb(52, 199, 89)
    val thumbFillTarget = strokeEndColor
    val minThumbY = 0f
    val maxThumbY = 1f
    var thumbTravel = 0f
        private set

    /**
     * stateFor reads fields declared above this line, so they must stay above it. thumbTravel is
     * still 0 at this point.
     */
    var thumbState: ThumbState? = stateFor(false)
    var startThumbState: ThumbState? = null
    var endThumbState: ThumbState? = null

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    var isChecked = false
        set(value) {
            field = value
            thumbState = stateFor(value)
            postInvalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    /**
     * Checked gives a green fill and outline, x at full travel and y 1. Unchecked gives fill 0
     * (transparent), a grey outline, x 0 and y 0.
     */
    private fun stateFor(checked: Boolean) = if (checked) ThumbState(thumbFillTarget, thumbTravel, maxThumbY, strokeEndColor)
    else ThumbState(0, 0f, minThumbY, strokeStartColor)

    private fun toggle() {
        if (state != stateIdle) return
        // Taking a copy keeps the start fixed if thumbState changes later. The end is the opposite
        // of isChecked, which itself is left unchanged here.
        startThumbState = thumbState?.copy()
        endThumbState = stateFor(!isChecked)
        state = stateToggling
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener(SwitchAnimatorUpdateListener(this@OneUISwitch))
            addListener(SwitchAnimatorListener(this@OneUISwitch))
            start()
        }
    }

    fun notifyCheckedChanged() {
        onCheckedChangeListener?.invoke(isChecked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 51 × 31 dp unless the parent fixes the size. At density 2 that is 102 × 62 px,
        // which gives 40 px of thumb travel.
        setMeasuredDimension(resolveSize((51 * density).toInt(), widthMeasureSpec), resolveSize((31 * density).toInt(), heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Clamped at 0 so that a view taller than wide gets no travel. The thumb is rebuilt so
        // that a checked switch moves to the new end.
        thumbTravel = (w - h).coerceAtLeast(0).toFloat()
        thumbState = stateFor(isChecked)
    }

    override fun onDraw(canvas: Canvas) {
        val thumb = thumbState ?: return
        val radius = height / 2f
        track.set(1f, 1f, width - 1f, height - 1f)
        paint.style = Paint.Style.FILL
        paint.color = Color.rgb(229, 229, 234)
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = thumb.fillColor
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.style = Paint.Style.STROKE
        paint.color = thumb.strokeColor
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // The centre runs from radius to radius + thumbTravel, so 31 to 71 px on a 102 × 62 view.
        // The circle is 3 px smaller than the track's radius, leaving a ring of track visible
        // around it.
        canvas.drawCircle(radius + thumb.x, radius, radius - 3f, paint)
    }
}
