/*
 * Shows call-log statistics for the chosen period as a bar chart of up to seven slots, plus a pie
 * chart that splits one slot into incoming, missed, outgoing and unknown calls. setupListeners
 * asks the view model to load, and each time its loaded signal fires it styles the pie and
 * rebuilds the bars. Changing the period in the radio group rebuilds the bars as well.
 * updateBarChart takes the list for viewModel.period, draws one bar per slot's call count, then
 * refreshes the pie for selectedIndex. Highlighting a bar runs the marker's refreshContent, which
 * rewrites selectedIndex and redraws the pie, so the marker and updateBarChart share that index.
 */
package com.elrero.oneui.presentation.feature.dashboard

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.ads.BannerAdManager
import app.binding.DashboardFragmentBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrero.oneui.presentation.utils.CustomTypefaceSpan
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DashboardFragment : BaseDashboardFragment<DashboardFragmentBinding>(
    DashboardFragmentBinding::inflate
) {

    private val viewModel: DashboardViewModel by viewModels()

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Slot whose calls the pie shows. It starts at 6, the last of the seven slots, and is
     * overwritten only by the marker. If the current list has six or fewer items, updateBarChart
     * leaves the pie as it was.
     */
    private var selectedIndex: Int = 6

    override fun setupListeners() {
        super.setupListeners()
        // Loading is started before observing. Both charts are redrawn on every emission of
        // loaded, so they stay empty until the view model reports.
        viewModel.loadAll(requireContext())

        viewModel.loaded.observe(viewLifecycleOwner) {
            // Styling comes before updateBarChart because that call may reach updatePieChart,
            // which sets data on the styled chart. Each emission also restarts the 1400 ms pie
            // animation.
            setupPieChartStyle()

            updateBarChart()      // will call updatePieChart() for selected day
        }
    }

    override fun setupViews() {
        super.setupViews()
        // setPeriod must update viewModel.period before updateBarChart reads it. Any checked id
        // other than daily or weekly is treated as monthly.
        binding.dataType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.daily -> viewModel.setPeriod(StatsPeriod.DAILY)
                R.id.weekly -> viewModel.setPeriod(StatsPeriod.WEEKLY)
                else -> viewModel.setPeriod(StatsPeriod.MONTHLY)
            }
            updateBarChart()
        }
    }

    override fun onScreenReady() {
        super.onScreenReady()
        val toolbar: MaterialToolbar = binding.appBar.toolbar
        setupToolbar(toolbar)

        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)
        firebaseAnalytics.logEvent("view_chart_event", null)
    }

    /**
     * An empty list for the period clears the bars and returns early, so the pie keeps its
     * previous content. Otherwise it configures the axes and marker, then either reuses the
     * chart's dataset or creates one.
     */
    private fun updateBarChart() {
        // ---- build data per period ----
        val results = when (viewModel.period) {
            StatsPeriod.DAILY -> viewModel.dailyResults
            StatsPeriod.WEEKLY -> viewModel.weeklyResults
            StatsPeriod.MONTHLY -> viewModel.monthlyResults
        }

        if (results.isEmpty()) {
            binding.barChart.clear()
            return
        }

        val chart = binding.barChart
        chart.visibility = View.VISIBLE
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        // labels, padded to 7 slots
        val labels = ArrayList<String>()
        // Labels always hold exactly seven strings, so the formatter can index every slot 0 to 6.
        // With 4 results, slots 4 to 6 get empty strings; results past index 6 are ignored.
        for (i in 0 until 7) {
            if (results.size > i) labels.add(results[i].labelCommon)
            else labels.add("")
        }

        // X axis
        val formatter = MonthAxisFormatter(labels)
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            granularity = 1f
            setLabelCount(10)
            textSize = 10f
            valueFormatter = formatter
        }
        chart.setDoubleTapToZoomEnabled(false)

        // Y axis
        chart.axisLeft.apply {
            valueFormatter = AxisValueFormatter()
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_title_color))
            setLabelCount(3, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            // The axis is pinned at 0 because every bar value is a list size and cannot be
            // negative.
            axisMinimum = 0f
            setDrawZeroLine(true)
            textSize = 11f
        }
        chart.axisRight.isEnabled = false

        chart.legend.isEnabled = false
        chart.setDragEnabled(false)

        // A new marker is built on every rebuild and bound to this chart, which its offset and
        // highlight handling rely on.
        val markerView = ChartMarkerView(requireContext())
        markerView.chartView = chart
        chart.marker = markerView

        // entries
        val entries = ArrayList<BarEntry>()
        // Bar x is the slot index and y is that slot's call count. Slots 5, 0 and 2 long give bars
        // (0,5), (1,0) and (2,2). Unlike the labels, no empty bars are added for missing slots.
        for (i in 0 until 7) {
            if (i < results.size) {
                val total = results[i].listModels.size.toFloat()
                entries.add(BarEntry(i.toFloat(), total))
            }
        }

        // When a dataset already exists, only the entries of dataset 0 are swapped. The data and
        // the chart are both notified so bounds are recomputed before redrawing, and the styling
        // in the other branch is applied only on first build.
        if (chart.data != null && (chart.data as BarData).dataSetCount > 0) {
            val dataSet = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet
            dataSet.values = entries
            dataSet.valueTextColor = ContextCompat.getColor(requireContext(), R.color.text_title_color)
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            val set = BarDataSet(entries, "").apply {
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(requireContext(), R.color.text_title_color)
                highLightColor =
                    ContextCompat.getColor(requireContext(), R.color.home_chart_column_highlight_color)
                color =
                    ContextCompat.getColor(requireContext(), R.color.home_chart_column_color)
            }
            val data = BarData(ArrayList<IBarDataSet>().apply { add(set) })
            data.setValueTextSize(12f)
            data.setValueTextColor(
                ContextCompat.getColor(requireContext(), R.color.home_chart_column_color)
            )
            // Each bar takes half of one x unit, leaving gaps between slots. At most 10 x units
            // are visible at once.
            data.barWidth = 0.5f
            chart.data = data
            data.setDrawValues(false)
            chart.setVisibleXRangeMaximum(10f)
            chart.invalidate()
        }

        // update pie for selected day
        if (results.size > selectedIndex) {
            // This runs only when selectedIndex lies inside the list: index 6 needs at least seven
            // results.
            updatePieChart(results[selectedIndex].listModels, results[selectedIndex].labelCommon)
        }
    }


    /**
     * Counts each category through the view model and writes them to the text legend, even when
     * the list is empty. It then builds a two-line centre text of total and group label, and
     * finally sets four slices.
     */
    private fun updatePieChart(data: ArrayList<RecentCallLog>, group: String) {
        val incomingCall: Int = viewModel.countIncoming(data)
        val missingCall: Int = viewModel.countMissed(data)
        val goOutCall: Int = viewModel.countOutgoing(data)
        val unCallName: Int = viewModel.countUnknown(data)
        updateLegendLabels(missingCall, incomingCall, goOutCall, unCallName)

        val centerTitle = SpannableStringBuilder(group)
        // The count is joined directly to the resource strings: with 12 calls the text is the
        // total string, then "12 ", then the calls string.
        val totalText: String = getString(R.string.total) + data.size + " " + getString(R.string.calls)
        val centerSubtitle = SpannableStringBuilder(totalText)
        val sfProDisplayLight: Typeface =
            ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_light)!!
        val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan("", sfProDisplayLight)
        val sfProDisplayRegular: Typeface =
            ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_regular)!!
        val customTypefaceSpan1: CustomTypefaceSpan = CustomTypefaceSpan("", sfProDisplayRegular)
        centerTitle.setSpan(customTypefaceSpan, 0, centerTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        centerSubtitle.setSpan(
            customTypefaceSpan1,
            0,
            centerSubtitle.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The size span is exclusive at both ends, while the typeface and colour spans are
        // inclusive and would grow with text inserted at their edges.
        centerSubtitle.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.size14), true),
            0,
            centerSubtitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        centerTitle.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.size12), true),
            0,
            centerTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val titleColor: ForegroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_disable_color))
        centerTitle.setSpan(titleColor, 0, centerTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val subtitleColor: ForegroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_title_color))
        centerSubtitle.setSpan(subtitleColor, 0, centerSubtitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // With no calls the legend has already been written, but the pie is cleared and no centre
        // text is set.
        if (data.size <= 0) {
            binding.piechart.clear()
            binding.piechart.invalidate()
            return
        }
        val entries = ArrayList<PieEntry>()
        val label = ArrayList<String>()

        // The value order matches the colour order below, since slice i takes colour i: incoming,
        // missed, outgoing, unknown. The second PieEntry argument stores i as the entry's data
        // object.
        val valueEntry = floatArrayOf(
            incomingCall.toFloat(),
            missingCall.toFloat(),
            goOutCall.toFloat(),
            unCallName.toFloat()
        )
        val labelList =
            arrayOf("Incoming", "Missing", "GoOut", "Unknown")

        for (i in 0..3) {
            entries.add(PieEntry(valueEntry[i], i))
        }

        for (i in 0..3) {
            label.add(labelList[i])
        }

        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.sliceSpace = 2f
        pieDataSet.valueTextSize = 12f

        // Slice values are drawn as whole numbers: 3.0 shows as "3".
        pieDataSet.setValueFormatter(IntValueFormatter())

        val colors = ArrayList<Int>()
        colors.add(ContextCompat.getColor(requireContext(), R.color.color_incoming_call))
        colors.add(ContextCompat.getColor(requireContext(), R.color.color_missing_call))
        colors.add(ContextCompat.getColor(requireContext(), R.color.color_go_out_call))
        colors.add(ContextCompat.getColor(requireContext(), R.color.color_unknown_call))

        pieDataSet.setColors(colors)

        val pieData = PieData(pieDataSet)
        // The pie data is replaced wholesale on every call rather than updated in place.
        binding.piechart.data = pieData
        binding.piechart.invalidate()

        pieDataSet.valueTextColor =
            ContextCompat.getColor(requireContext(), R.color.text_title_color)
        // The total line appears above the group label. append mutates centerSubtitle, which
        // becomes the whole centre text.
        binding.piechart.setCenterText(
            centerSubtitle.append("\n").append(
                centerTitle
            )
        )
    }

    /**
     * Each label is its resource string followed by the count in brackets, for example "(4)".
     */
    private fun updateLegendLabels(missingCall: Int, incomingCall: Int, goOutCall: Int, unCalled: Int) {
        binding.txtInComingCall.text =
            getString(R.string.incoming_call) + " (" + incomingCall + ")"
        binding.txtMissingCall.text =
            getString(R.string.missed_call) + " (" + missingCall + ")"
        binding.txtGoOutCall.text =
            getString(R.string.outgoing_call) + " (" + goOutCall + ")"
        binding.txtUnknownCall.text =
            getString(R.string.unknown_call) + " (" + unCalled + ")"
    }

    /**
     * The hole covers 75% of the radius with a translucent ring out to 78%, which leaves a thin
     * coloured band. Entry labels are drawn while the legend is off, because the text views
     * written by updateLegendLabels serve as the legend.
     */
    private fun setupPieChartStyle() {
        binding.piechart.setRotationEnabled(true)

        binding.piechart.description.isEnabled = false

        binding.piechart.setHoleRadius(75f)
        binding.piechart.setTransparentCircleRadius(78f)
        binding.piechart.setHoleColor(ContextCompat.getColor(requireContext(), R.color.background))
        binding.piechart.setTransparentCircleAlpha(110)

        binding.piechart.setCenterTextSize(18f)
        binding.piechart.setCenterTextTypeface(Typeface.DEFAULT_BOLD)

        binding.piechart.setDrawEntryLabels(true)

        binding.piechart.animateY(1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad))

        binding.piechart.legend.isEnabled = false
    }

    /**
     * Shows the highlighted bar's call count and, as a side effect, moves selectedIndex and
     * redraws the pie. It is an inner class so it can reach the view model and the fragment state.
     */
    private inner class ChartMarkerView(context: Context) :
        MarkerView(context, R.layout.marker_view) {
        private val valueText: TextView

        init {
            valueText = findViewById(R.id.tvContent)
        }

        override fun refreshContent(e: Entry?, highlight: Highlight) {
            if (e != null) {
                // Bar x values were set to slot indices, so truncating gives the list position
                // directly.
                val index = e.x.toInt()

                // chọn dataset theo period
                val results: ArrayList<RecentCallResult> = when (viewModel.period) {
                    StatsPeriod.DAILY -> viewModel.dailyResults
                    StatsPeriod.WEEKLY -> viewModel.weeklyResults
                    StatsPeriod.MONTHLY -> viewModel.monthlyResults
                }
                // The period is read again here because it can change after the bars were built.
                // The size check keeps the index inside whichever list is now current.
                if (!results.isEmpty() && results.size > index) {

                    valueText.setText(results[index].listModels.size.toString())
                    valueText.visibility = View.VISIBLE

                    selectedIndex = index
                    updatePieChart(results[index].listModels, results[index].labelCommon)
                }
                // The base refresh runs even when the guard fails, so the marker is still laid
                // out.
                super.refreshContent(e, highlight)
            }
        }

        override fun getOffset(): MPPointF {
            // Centres the marker horizontally over the point and rests its bottom edge on it: a
            // 100×40 marker shifts by (-50, -40).
            return MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }
    }


    /**
     * Y-axis labels use Float.toString, so a count of 2 shows as "2.0".
     */
    private class AxisValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return value.toString()
        }
    }

    private class IntValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            // toInt truncates toward zero, so a fractional 2.7 would show as "2".
            val intValue = value.toInt()
            return intValue.toString()
        }

    }
}
