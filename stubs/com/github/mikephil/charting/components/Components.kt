// Stand-in for MPAndroidChart (not served here): axis, legend, description and marker settings are
// kept as given; nothing is drawn.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    /**
     * Defaults to 0, which is fully transparent; MPAndroidChart's components default to black.
     */
    var textColor = 0
        private set
    fun setTextColor(color: Int) { textColor = color }
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var valueFormatter: IAxisValueFormatter? = null
    var granularity = 1f
    var axisMinimum = 0f
    var labelCount = 6
        private set
    var forceLabels = false
        private set
    var drawGridLines = true
        private set
    var drawAxisLine = true
        private set

    /**
     * Both forms keep any count; MPAndroidChart clamps the label count to between 2 and 25.
     */
    fun setLabelCount(count: Int) { labelCount = count }
    fun setLabelCount(count: Int, force: Boolean) { labelCount = count; forceLabels = force }
    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
    fun setDrawAxisLine(enabled: Boolean) { drawAxisLine = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }
    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    var labelPosition = YAxisLabelPosition.OUTSIDE_CHART
        private set
    var drawZeroLine = false
        private set

    fun setPosition(position: YAxisLabelPosition) { labelPosition = position }
    fun setDrawZeroLine(enabled: Boolean) { drawZeroLine = enabled }
}

/** A marker inflated from the app's layout; the chart refreshes it with the highlighted entry. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: Chart<*>? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    /**
     * Empty here; MPAndroidChart's MarkerView measures and lays itself out in this method.
     */
    open fun refreshContent(e: Entry?, highlight: Highlight) {}

    open fun getOffset(): MPPointF = MPPointF()
}
