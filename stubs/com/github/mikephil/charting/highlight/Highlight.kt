// Stand-in for MPAndroidChart (not served here): which entry of which data set is highlighted.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
