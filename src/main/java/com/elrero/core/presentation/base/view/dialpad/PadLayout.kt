/*
 * Arranges children row by row in a grid of equal cells inside the padding and strokes grid lines
 * over them. The grid size (3 columns by 4 rows by default) and the line paint are fixed from
 * attributes at construction. onLayout splits the padded area into cells, adjusts a child's
 * margins so it stays square unless it is a DialPadKey with equalSpacing off, measures the child
 * at the full cell size and places it in the cell minus its margins. dispatchDraw draws the
 * children first and then a line at every cell boundary.
 */
package com.elrero.core.presentation.base.view.dialpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup

import com.mobile.icall.callios.dialer.R

/**
 * ViewGroup that lays out dialpad keys in a grid of equally sized cells and draws
 * the grid lines.
 */
class PadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle) {

    /**
     * Read from the columns attribute, default 3. It divides the content width in both layout and
     * drawing, so it must be positive.
     */
    private var columns = 0

    /**
     * Read from the rows attribute, default 4. It divides the content height, so it must be
     * positive.
     */
    private var rows = 0

    /**
     * Used for drawing the grid in [dispatchDraw].
     */
    private val linePaint: Paint

    companion object {}

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.PadLayout, 0, defStyle)
        var width = 0
        var lineColor = 0
        try {
            width = typedArray.getDimensionPixelSize(R.styleable.PadLayout_lineWidth, 0)
            lineColor = typedArray.getColor(R.styleable.PadLayout_lineColor, 0)
            columns = typedArray.getInteger(R.styleable.PadLayout_columns, 3)
            rows = typedArray.getInteger(R.styleable.PadLayout_rows, 4)
        } finally {
            typedArray.recycle()
        }
        // The line width and color both default to 0. A color of 0 is fully transparent, so no
        // lines show unless lineColor is set.
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        linePaint.color = lineColor
        linePaint.strokeWidth = width.toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing the children first places the grid lines on top of the keys.
        super.dispatchDraw(canvas)
        val width = width
        val height = height
        val left = paddingLeft
        val right = paddingRight
        val top = paddingTop
        val bottom = paddingBottom
        var x = left
        // Steps by the integer cell width. For example, a content width of 300 with 3 columns
        // draws lines at offsets 0, 100, 200 and 300, which covers both edges. coerceAtLeast(1)
        // stops the loop from never advancing when the content is narrower than the column count.
        while (x <= width - right) {
            canvas.drawLine(
                x.toFloat(), top.toFloat(), x.toFloat(), (height - bottom).toFloat(), linePaint
            )
            x += ((width - left - right) / columns).coerceAtLeast(1)
        }
        var y = top
        // Same stepping for horizontal lines. A content height of 400 with 4 rows gives lines at
        // offsets 0, 100, 200, 300 and 400.
        while (y <= height - bottom) {
            canvas.drawLine(
                left.toFloat(), y.toFloat(), (width - right).toFloat(), y.toFloat(), linePaint
            )
            y += ((height - top - bottom) / rows).coerceAtLeast(1)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // Makes children inflated from XML carry MarginLayoutParams, which onLayout casts every
        // child's params to.
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        // Integer division leaves the remainder unused at the right and bottom. For example, 301
        // pixels across 3 columns gives cells 100 wide.
        val cellWidth: Int = (right - left - paddingLeft - paddingRight) / columns
        val cellHeight: Int = (bottom - top - paddingTop - paddingBottom) / rows
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams as MarginLayoutParams
            // Index to cell in row-major order. With 3 columns, child 7 lands at column 1, row 2.
            val column = i % columns
            val row = i / columns
            // Keep square buttons, unless a dialpad key turns off equal spacing.
            if (!(child is DialPadKey && !child.equalSpacing)) {
                // For cells taller than wide, set margins to top and bottom of the key;
                // for cells wider than tall, set them to left and right.
                if (cellHeight > cellWidth) {
                    // Example: a cell 120 tall and 100 wide with no horizontal margins gets top
                    // and bottom margins of 10, leaving a 100 by 100 key. Any existing horizontal
                    // margins are added in, so the key's height shrinks by the same amount as its
                    // width.
                    val margin: Int = (cellHeight - cellWidth + layoutParams.leftMargin + layoutParams.rightMargin) / 2
                    layoutParams.topMargin = margin
                    layoutParams.bottomMargin = margin
                } else if (cellWidth > cellHeight) {
                    val margin = (cellWidth - cellHeight + layoutParams.topMargin + layoutParams.bottomMargin) / 2
                    layoutParams.leftMargin = margin
                    layoutParams.rightMargin = margin
                }
            }

            val childLeft: Int = (cellWidth * column) + paddingLeft + layoutParams.leftMargin
            val childTop: Int = (cellHeight * row) + paddingTop + layoutParams.topMargin
            // Ensure that all cells are measured.
            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
            val heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
            // The child is measured at the full cell size, not the smaller size it is laid out at
            // after margins, and only when its measured size differs from the cell.
            if (cellWidth != child.measuredWidth ||cellHeight != child.measuredHeight) {
                child.measure(widthMeasureSpec, heightMeasureSpec)
            }

            // The child's bounds are the cell minus its margins, including any margins adjusted
            // above.
            val childRight = childLeft + cellWidth - layoutParams.leftMargin - layoutParams.rightMargin
            val childBottom = childTop + cellHeight - layoutParams.topMargin - layoutParams.bottomMargin

            child.layout(childLeft, childTop, childRight, childBottom)
        }
    }
}
