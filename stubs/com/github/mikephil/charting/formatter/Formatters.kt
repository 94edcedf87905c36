// Stand-in for MPAndroidChart (not served here): the value formatter interfaces.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.ViewPortHandler

interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase): String
}

interface IValueFormatter {
    fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String
}
