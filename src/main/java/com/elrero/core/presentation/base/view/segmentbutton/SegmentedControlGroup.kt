/*
 * Draws a horizontal segmented control: a rounded thumb slides behind the child views, which act
 * as equal-width options, and each option is picked by a tap or by dragging the thumb. Taps and
 * drags both go through animateToIndex, which animates indicatorOffset from the current thumb
 * position to index × optionWidth and redraws on each frame. onDraw records each child's left
 * edge, and selectAtTouchX uses those edges to map a drag position to an option. Layout must run
 * before offsets mean anything, so setSelectedOption defers a non-animated change until the next
 * layout or draw. The selection callback fires when a tap's animation ends, or once when a drag
 * lifts.
 */
package com.elrero.core.presentation.base.view.segmentbutton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.mobile.icall.callios.dialer.R

class SegmentedControlGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Index of the last finished selection; it changes only in animateToIndex's end listener or on
     * a non-animated setSelectedOption.
     */
    private var selectedIndex = 0
    /**
     * Deferred selection change, run and cleared by whichever of onLayout or onDraw comes first.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Non-null only after an animation was cancelled; it holds the offset where the thumb stopped,
     * so the next animation starts from there.
     */
    private var startOffset: Float? = null
    /**
     * Width of the first child, taken in onLayout; every segment is assumed to share it because
     * each child gets weight 1.
     */
    private var optionWidth = 0
    /**
     * Current left shift of the thumb in pixels, from 0 up to (childCount − 1) × optionWidth.
     */
    private var indicatorOffset = 0f
    private val thumbPaint: Paint = Paint()
    private var thumbRect: RectF = RectF()
    private var animator: ValueAnimator? = null
    private var selectionCallback: ((index: Int) -> Unit)? = null
    /**
     * Child index to left edge in pixels, refreshed on every draw and read by selectAtTouchX.
     */
    private val childLefts = hashMapOf<Int, Float>()
    private var isDragging = false
    private var inset: Float
    private var verticalPadding: Int
    private var dividerInset: Int
    private var cornerRadius: Float
    @ColorInt private var thumbColor: Int = ContextCompat.getColor(context, R.color.segmented_control_thumb)
    private var pillRect: RectF = RectF()
    private var startShadowPaint = Paint()
    private var endShadowPaint = Paint()
    private var dividerPaint = Paint()
    @ColorInt private var borderColor: Int
    @ColorInt private var shadowColor: Int
    /**
     * One density-independent pixel, converted with the system display density.
     */
    private var borderWidth: Float = 1 * Resources.getSystem().displayMetrics.density
    private var touchX = 0f
    /**
     * Pointer whose x drives dragging, so a second finger does not move the thumb.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Index the running animation is heading to, which ACTION_UP reports while the thumb is still
     * moving.
     */
    private var targetIndex = 0


    companion object {
        private const val NO_REF = -1
    }

    init {
        this.borderColor = ContextCompat.getColor(context, R.color.segmented_control_border)
        this.shadowColor = ContextCompat.getColor(context, R.color.segmented_control_shadow)

        attrs?.let { set ->
            val attributes =
                context.obtainStyledAttributes(set, R.styleable.SegmentedControlGroup, 0, 0)
            thumbColor = attributes.getColor(
                R.styleable.SegmentedControlGroup_thumbColor,
                ContextCompat.getColor(context, R.color.segmented_control_thumb)
            )
            borderColor = attributes.getColor(
                R.styleable.SegmentedControlGroup_borderColor,
                ContextCompat.getColor(context, R.color.segmented_control_border)
            )
            shadowColor = attributes.getColor(
                R.styleable.SegmentedControlGroup_shadowColor,
                ContextCompat.getColor(context, R.color.segmented_control_shadow)
            )

            attributes.recycle()
        }

        inset = resources.getDimensionPixelSize(R.dimen.segmented_control_inset).toFloat()
        verticalPadding = resources.getDimensionPixelSize(R.dimen.segmented_control_vertical_padding)
        dividerInset = resources.getDimensionPixelSize(R.dimen.segmented_control_divider_inset)

        orientation = HORIZONTAL

        background = ContextCompat.getDrawable(context, R.drawable.segmented_control_background)

        setPadding(0, verticalPadding, 0, verticalPadding)
        cornerRadius =
            resources.getDimensionPixelSize(R.dimen.segmented_control_corner_radius).toFloat()

        thumbPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = thumbColor
            style = Paint.Style.FILL
        }

        startShadowPaint.apply {
            // The start-half shadow falls right and down, while the end-half shadow below falls
            // left and down, so together they frame the thumb.
            setShadowLayer(cornerRadius, inset * 1.5f, inset * 1.5f, shadowColor)
            // Paint has no setLayerType, so this calls the view's own method and draws the whole
            // view in a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        endShadowPaint.apply {
            setShadowLayer(cornerRadius, -inset * 1.5f, inset * 1.5f, shadowColor)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        dividerPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }

        thumbRect = RectF()
    }

    /**
     * Without interrupt, the running animation is cancelled before startOffset is read, so its
     * cancel listener saves the thumb's current spot as the new start. With interrupt, startOffset
     * is read first, so a null value falls back to selectedIndex × optionWidth. Example with
     * optionWidth 100, selectedIndex 0 and the thumb at 120 on its way to 2: a tap on 1 animates
     * 120→100, while a drag to 1 animates 0→100.
     */
    internal fun animateToIndex(
        index: Int, callback: (() -> Unit)? = null, interrupt: Boolean = false
    ) {
        if (index == selectedIndex) return
        if (interrupt.not()) {
            animator?.cancel()
        }
        val offset = optionWidth * index.toFloat()
        val startOffset = startOffset ?: (selectedIndex * optionWidth.toFloat())
        if (interrupt) {
            animator?.cancel()
        }
        val animator = ValueAnimator.ofFloat(startOffset, offset).apply {
            interpolator = DecelerateInterpolator(1f)
            addUpdateListener { onAnimationUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // selectedIndex changes only when an animation ends, so the early return
                    // above compares against the last finished selection.
                    selectedIndex = index
                    this@SegmentedControlGroup.startOffset = null
                    callback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    this@SegmentedControlGroup.startOffset = indicatorOffset
                }
            })
        }
        this.animator = animator
        targetIndex = index
        animator.start()
    }

    /**
     * animatedValue is a Float because the animator was built with ofFloat.
     */
    private fun onAnimationUpdate(animation: ValueAnimator) {
        indicatorOffset = animation.animatedValue as Float
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            val params = child.layoutParams
            (params as LayoutParams).weight = 1f
            child.isClickable = true
            child.setOnClickListener {
                // The callback is passed to the end listener, so a tap reports its index only if
                // the animation finishes without being cancelled.
                animateToIndex(index, { selectionCallback?.invoke(index) })
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs a deferred selection so the thumb is placed before it is drawn.
        pendingCallback?.invoke()
        pendingCallback = null
        (0 until childCount).forEach { index ->
            childLefts[index] = getChildAt(index).left.toFloat()
        }
        drawDividers(canvas, optionWidth)
        drawThumbShadow(canvas, true, optionWidth)
        drawThumbShadow(canvas, false, optionWidth)
        // The thumb is drawn last, so it covers the shadows and any dividers beneath it.
        drawThumbRect(canvas)
    }


    private fun drawThumbRect(canvas: Canvas) {
        thumbRect.apply {
            left = inset + indicatorOffset
            top = inset
            right = optionWidth + indicatorOffset - inset
            bottom = height - inset
        }
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint)
    }

    /**
     * Draws the left or right half of the thumb, inset twice, with the matching shadow paint.
     * Example with elementSize 100, inset 4 and offset 0: the start half spans 8–50 and the end
     * half spans 50–92.
     */
    private fun drawThumbShadow(canvas: Canvas?, start: Boolean, elementSize: Int) {
        pillRect.apply {
            left = if (start) 2 * inset + indicatorOffset else elementSize / 2 + indicatorOffset
            top = 2 * inset
            right =
                if (start) elementSize / 2 + indicatorOffset else elementSize + indicatorOffset - 2 * inset
            bottom = height - 2 * inset
        }
        canvas?.drawRoundRect(
            pillRect, cornerRadius, cornerRadius,
            if (start) startShadowPaint else endShadowPaint
        )
    }

    private fun drawDividers(canvas: Canvas?, elementSize: Int) {
        (1 until childCount).forEach { index ->
            val position = elementSize * index.toFloat()
            // Dividers that touch the thumb's span are skipped. Example with elementSize 100 and
            // offset 100: lines at 100 and 200 are hidden, and a line at 300 is drawn.
            if (position < indicatorOffset || position > indicatorOffset + elementSize) {
                canvas?.drawLine(
                    position,
                    dividerInset.toFloat(),
                    position,
                    height.toFloat() - dividerInset,
                    dividerPaint
                )
            }
        }
    }

    /**
     * Only watches the gesture and always returns false, so the children still get their clicks.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val index: Int = ev.actionIndex
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchX = ev.getX(index)
                activePointerId = runCatching { ev.getPointerId(0) }.getOrDefault(NO_REF)
                // A drag starts only when the press lands on the thumb, within inset of its edges.
                if (touchX in (indicatorOffset + inset)..(indicatorOffset + optionWidth - inset)) {
                    isDragging = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // Keeps an enclosing scrolling parent from taking over the gesture once the
                    // thumb is being dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    touchX = ev.getX(ev.findPointerIndex(activePointerId))
                    selectAtTouchX(touchX)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = ev.getPointerId(index)
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to another pointer: index 1 if
                    // the lifted pointer was at index 0, otherwise index 0.
                    val newPointerIndex = if (index == 0) 1 else 0
                    touchX = ev.getX(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // While the thumb is still moving, the pending targetIndex is reported;
                    // otherwise the settled selection is reported.
                    selectionCallback?.invoke(if (animator?.isRunning == true) targetIndex else selectedIndex)
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
            }
        }
        return false
    }

    /**
     * Starts with the last option if touchX lies past the last child's left edge, or with 0
     * otherwise, and then checks each inner segment. Example with edges 0, 100 and 200: touchX 150
     * gives 1, and touchX 250 gives 2.
     */
    private fun selectAtTouchX(touchX: Float) {
        if (childCount < 1) return

        val first = childLefts[1]?.let { touchX.compareTo(it) }

        val lastIndex = childCount - 1
        var target = if (lastIndex > 0 && childLefts[lastIndex] != null) {
            if (touchX > childLefts[lastIndex]!!) lastIndex else 0
        } else {
            0
        }

        // Pick the inner segment whose left edge and its neighbour's left edge enclose touchX
        for (index in 1 until childCount - 1) {
            val currentLeft = childLefts[index]!!
            val nextLeft = childLefts[index + 1]!!
            if (touchX <= nextLeft && currentLeft <= touchX) {
                target = index
            }
        }

        // interrupt is set so each move restarts from the saved start instead of the thumb's
        // current spot.
        animateToIndex(target, null, interrupt = true)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Child widths are final only after layout, so optionWidth is refreshed here before the
        // pending selection uses it.
        optionWidth = getChildAt(0).width
        pendingCallback?.invoke()
        pendingCallback = null
    }

    /**
     * The change is stored and run on the next layout or draw, when optionWidth is known. With
     * animate, it also runs at once and is cleared, so it takes effect only once.
     */
    fun setSelectedOption(index: Int, animate: Boolean) {
        val task = {
            if (index != selectedIndex) {
                if (animate) {
                    animateToIndex(index)
                } else {
                    selectedIndex = index
                    // Moves the thumb straight to the new option, with no animation and no
                    // selection callback.
                    indicatorOffset = selectedIndex * optionWidth.toFloat()
                    invalidate()
                }
            }
        }
        pendingCallback = task
        invalidate()
        if (animate) {
            task()
            pendingCallback = null
        }
    }

    /**
     * The callback gets the chosen index after a tap's animation ends, or when a drag is released.
     */
    fun setOnSelectedOptionChangeCallback(callback: (Int) -> Unit) {
        selectionCallback = callback
    }

}
