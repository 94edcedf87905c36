// Stand-in for MPAndroidChart (not served here): entries, data sets and chart data hold what they are given.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

class PieEntry(value: Float, val data: Any?) : Entry(0f, value) {
    val value: Float get() = y
}

open class DataSet<T : Entry>(values: List<T>, val label: String) : IDataSet {
    var values: List<T> = values
    override var valueTextColor = 0
    override var valueTextSize = 10f
    var color = 0
    var colors: List<Int> = emptyList()
        private set
    var valueFormatter: IValueFormatter? = null
        private set
    var drawValues = true
        private set

    fun setColors(list: List<Int>) { colors = list }
    fun setValueFormatter(formatter: IValueFormatter) { valueFormatter = formatter }
    override fun setDrawValues(enabled: Boolean) { drawValues = enabled }
    val entryCount: Int get() = values.size
}

class BarDataSet(values: List<BarEntry>, label: String) : DataSet<BarEntry>(values, label), IBarDataSet {
    var highLightColor = 0
}

class PieDataSet(values: List<PieEntry>, label: String) : DataSet<PieEntry>(values, label) {
    var sliceSpace = 0f
}

open class ChartData<T : IDataSet>(val dataSets: List<T>) {
    val dataSetCount: Int get() = dataSets.size
    /** Bumped each time the data is told its values changed. */
    var changeCount = 0
        private set

    /**
     * Throws on an index out of range; MPAndroidChart returns null instead.
     */
    fun getDataSetByIndex(index: Int): T = dataSets[index]
    /**
     * Only bumps the counter; MPAndroidChart's ChartData recalculates its minimum and maximum
     * values here.
     */
    fun notifyDataChanged() { changeCount++ }
    fun setValueTextSize(size: Float) = dataSets.forEach { it.valueTextSize = size }
    fun setValueTextColor(color: Int) = dataSets.forEach { it.valueTextColor = color }
    fun setDrawValues(enabled: Boolean) = dataSets.forEach { it.setDrawValues(enabled) }
}

class BarData(dataSets: List<IBarDataSet>) : ChartData<IBarDataSet>(dataSets) {
    var barWidth = 0.85f
}

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))
