// Stand-in for MPAndroidChart (not served here): the data-set interfaces.
package com.github.mikephil.charting.interfaces.datasets

interface IDataSet {
    fun setDrawValues(enabled: Boolean)
    var valueTextColor: Int
    var valueTextSize: Float
}

interface IBarDataSet : IDataSet
