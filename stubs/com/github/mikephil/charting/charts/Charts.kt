// Stand-in for MPAndroidChart (not served here): chart views that keep their data and settings and draw nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.PieData

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: T? = null
    val description = Description()
    val legend = Legend()
    var marker: MarkerView? = null
    /** How many times the chart was told its data changed. */
    var dataChangeCount = 0
        private set

    fun clear() { data = null }
    /**
     * Here it only counts the call; MPAndroidChart's notifyDataSetChanged recomputes the chart's
     * value ranges and layout from its data.
     */
    fun notifyDataSetChanged() { dataChangeCount++ }
    /**
     * Empty in this stub: MPAndroidChart animates the chart's values along the Y axis for
     * durationMillis with the given easing.
     */
    fun animateY(durationMillis: Int, easing: Easing.EasingFunction) {}
}

abstract class BarLineChartBase<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : Chart<T>(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var pinchZoom = true; private set
    var dragEnabled = true; private set
    var doubleTapToZoom = true; private set
    var drawGridBackground = false; private set
    var visibleXRangeMaximum = Float.MAX_VALUE; private set

    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }
    fun setDragEnabled(enabled: Boolean) { dragEnabled = enabled }
    fun setDoubleTapToZoomEnabled(enabled: Boolean) { doubleTapToZoom = enabled }
    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }
    fun setVisibleXRangeMaximum(range: Float) { visibleXRangeMaximum = range }
}

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarLineChartBase<BarData>(context, attrs) {
    var drawBarShadow = false; private set
    var drawValueAboveBar = true; private set

    fun setDrawBarShadow(enabled: Boolean) { drawBarShadow = enabled }
    fun setDrawValueAboveBar(enabled: Boolean) { drawValueAboveBar = enabled }
}

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<PieData>(context, attrs) {
    var centerText: CharSequence? = null; private set
    var rotationEnabled = true; private set
    var holeRadius = 50f; private set
    var transparentCircleRadius = 55f; private set
    var holeColor = 0; private set
    var transparentCircleAlpha = 100; private set
    var centerTextSize = 12f; private set
    var centerTextTypeface: Typeface? = null; private set
    var drawEntryLabels = true; private set

    fun setRotationEnabled(enabled: Boolean) { rotationEnabled = enabled }
    fun setHoleRadius(percent: Float) { holeRadius = percent }
    fun setTransparentCircleRadius(percent: Float) { transparentCircleRadius = percent }
    fun setHoleColor(color: Int) { holeColor = color }
    fun setTransparentCircleAlpha(alpha: Int) { transparentCircleAlpha = alpha }
    fun setCenterText(text: CharSequence?) { centerText = text }
    fun setCenterTextSize(size: Float) { centerTextSize = size }
    fun setCenterTextTypeface(typeface: Typeface) { centerTextTypeface = typeface }
    fun setDrawEntryLabels(enabled: Boolean) { drawEntryLabels = enabled }
}
