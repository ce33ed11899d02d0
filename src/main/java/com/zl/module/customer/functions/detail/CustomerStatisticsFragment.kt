/*
 * Shows a customer's monthly statistics in one combined chart, switching between a mail view (two
 * lines) and an order view (bars plus a line) through a segmented tab. The activity-scoped shared
 * view model supplies the customer detail, whose id is passed to the fragment's own view model;
 * the first detail triggers toMail. toMail and toOrder set colors, labels and the isCurrentMail
 * flag, then ask the view model for data. The list observers build datasets only when the list
 * matches isCurrentMail, then call combineChart, setChartMax and setYAxisRight, and redraw.
 * setupChart runs once before any data arrives; isCurrentMail is also read by the tap listener.
 */
package com.zl.module.customer.functions.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentStatisticsBinding
import com.zl.module.customer.model.MailStatisticsData
import com.zl.module.customer.model.OrderStatisticsData
import java.util.Calendar
import kotlin.math.max

/**
 * 客户详情 - 统计模块 客户的统计数据快览
 *
 */
class CustomerStatisticsFragment :
    BaseFragment<CustomerFragmentStatisticsBinding>() {
    /**
     * Fragment-scoped view model that loads the statistics lists; it gets the customer id from the
     * shared detail and is asked for mail or order data by toMail and toOrder.
     */
    private val mViewModel: CustomerStatisticsViewModel by viewModels()
    /**
     * Obtained from requireActivity(), so it is the instance scoped to the hosting activity;
     * assigned in onActivityCreated before anything reads it.
     */
    private lateinit var mSharedVM: CustomerDetailShareViewModel
    /**
     * Colors of the first and second series and their labels. toMail and toOrder overwrite them
     * before each query, so the observers build datasets in the current tab's colors. They go
     * through Color.parseColor, so they must stay valid color strings.
     */
    private var firstColor = "#2a97f9"
    private var secondColor = "#57cac9"
    private var firstLabelText = ""
    private var secondLabelText = ""
    /**
     * True while the mail tab is active. Observers drop lists of the other kind, toMail and
     * toOrder return early when already in their mode, and the tap listener picks its unit word
     * from it. It starts false, so the first toMail proceeds.
     */
    private var isCurrentMail = false
    /**
     * Set after the first detail emission, so later emissions only update the id and do not switch
     * back to the mail tab.
     */
    private var isLoaded = false

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.customer_fragment_statistics
    }

    /**
     * Truncates toward zero so month labels read as whole numbers, e.g. 3.0 becomes "3".
     */
    private val xValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }
    /**
     * Same truncation for both y axes, e.g. 12.7 is shown as "12".
     */
    private val yValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        // 先将文本提示隐藏
        binding?.txtTouchedValue?.visibility = View.INVISIBLE
        mSharedVM = ViewModelProvider(requireActivity())[CustomerDetailShareViewModel::class.java]

        // 切换统计数据
        val mTitles = arrayOf("邮件统计", "订单统计")
        // Tab index 0 is mail and index 1 is order, matching the select listener below.
        binding?.segmentTabLayout?.setTabData(mTitles)
        binding?.segmentTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Any position other than 0 is treated as the order tab.
                if (position == 0) {
                    toMail()
                } else {
                    toOrder()
                }
            }

            // Reselecting the current tab does nothing; toMail and toOrder would return early
            // anyway.
            override fun onTabReselect(position: Int) {
            }
        })

        // 图表初始设置
        setupChart()

        // Each emission forwards the id as a string, and only the first one also starts the mail
        // load.
        mSharedVM.observeDetail().observe(viewLifecycleOwner, object : Observer<CustomerDetailBean1> {
            override fun onChanged(bean: CustomerDetailBean1) {
                // The id is set before toMail starts its query on the first emission.
                mViewModel.setId(bean.id.toString())
                if (!isLoaded) {
                    // 首次进行页面刷新时先加载邮件模块
                    toMail()
                    isLoaded = true
                }
            }

        })
        mViewModel.observeEmailData().observe(viewLifecycleOwner, object : Observer<List<MailStatisticsData>> {
            override fun onChanged(list: List<MailStatisticsData>) {
                // Empty lists are ignored, and the chart keeps whatever it showed before.
                if (list.isEmpty()) {
                    return
                }
                // Mail lists that arrive while the order tab is active are dropped.
                if (isCurrentMail) {
                    // 预计展示的y轴最大值
                    val maxOpenCount = list.sumOf { it.openedCount ?: 0 }
                    // Floor of 20: months of 5, 35 and 12 opens give 35, while months all at 20 or
                    // below leave 20.
                    var expectMaxOpenCount = 20f
                    list.forEach {
                        if (it.openedCount ?: 0 > expectMaxOpenCount) {
                            expectMaxOpenCount = (it.openedCount ?: 0).toFloat()
                        }
                    }
                    // 预计展示的y轴最大值 发送邮件
                    val maxSendCount = list.sumOf { it.sendCount ?: 0 }
                    var expectMaxSendCount = 20f
                    list.forEach {
                        if (it.sendCount ?: 0 > expectMaxSendCount) {
                            expectMaxSendCount = (it.sendCount ?: 0).toFloat()
                        }
                    }
                    // Fills the mail template with the month count, total opened and total sent,
                    // in that order.
                    binding?.txtIntro?.text = String.format(
                        getString(
                            R.string.statistics_mail_intro_template,
                            list.size.toString(),
                            maxOpenCount.toString(),
                            maxSendCount.toString()
                        )
                    )
                    // 创建折线 发送邮件
                    val lineChartEntries1 = list.map {
                        // x is the month number and y the count; a null month lands at x 0 and a
                        // null count at 0.
                        Entry(
                            it.month?.toFloat() ?: 0f,
                            it.sendCount?.toFloat() ?: 0f
                        )
                    }.toList()

                    // 创建折线 打开邮件
                    val lineChartEntries2 = list.map {
                        Entry(
                            it.month?.toFloat() ?: 0f,
                            it.openedCount?.toFloat() ?: 0f
                        )
                    }.toList()

                    // The sent series takes firstColor, matching label1 as set by setLabel.
                    val lineDataSet1 = createLineDataSet(lineChartEntries1, firstColor)
                    val lineDataSet2 = createLineDataSet(lineChartEntries2, secondColor)

                    // Both lines go into one LineData; combineChart then takes the x range from
                    // its highest month.
                    combineChart(
                        createLineChart(lineDataSet1, lineDataSet2)
                    )
                    // With same=true only the left axis gets a maximum: the larger ceiling plus
                    // 10, e.g. opens 35 and sends 20 give 45.
                    setChartMax(expectMaxOpenCount.toInt(), expectMaxSendCount.toInt(), true)
                    // The right axis is hidden in mail mode, since only the left axis gets a
                    // maximum here.
                    setYAxisRight(false)
                    binding?.chart?.invalidate()
                }
            }
        })
        mViewModel.observeOrderData().observe(viewLifecycleOwner, object : Observer<List<OrderStatisticsData>> {
            override fun onChanged(list: List<OrderStatisticsData>) {
                // Order lists are handled only while the order tab is active; unlike mail, there
                // is no empty-list check.
                if (!isCurrentMail) {
                    // 预计展示的y轴最大值
                    val maxTotalCount = list.sumOf { it.totalCount ?: 0 }
                    // Floor of 100: monthly counts of 3 and 8 keep the ceiling at 100, which gives
                    // a left axis of 110.
                    var expectMaxTotalCount = 100f

                    list.forEach {
                        if (it.totalCount ?: 0 > expectMaxTotalCount) {
                            expectMaxTotalCount = (it.totalCount ?: 0).toFloat()
                        }
                    }

                    // 预计展示的y轴最大值 金额
                    val maxTotalAmount = list.sumOf { it.totalAmount ?: 0 }
                    var expectMaxTotalAmount = 100f

                    list.forEach {
                        if (it.totalAmount ?: 0 > expectMaxTotalAmount) {
                            expectMaxTotalAmount = (it.totalAmount ?: 0).toFloat()
                        }
                    }

                    // Fills the order template with the month count, total orders and total
                    // amount, in that order.
                    binding?.txtIntro?.text = String.format(
                        getString(
                            R.string.statistics_order_intro_template,
                            list.size.toString(),
                            maxTotalCount.toString(),
                            maxTotalAmount.toString()
                        )
                    )

                    // 创建柱形 订单金额
                    val barChartEntries = list.map {
                        // Bars carry the monthly amount; the line below carries the monthly order
                        // count.
                        BarEntry(
                            it.month?.toFloat() ?: 0f,
                            it.totalAmount?.toFloat() ?: 0f
                        )
                    }
                        .toList()

                    // 创建折线 订单个数
                    val lineChartEntries = list.map {
                        Entry(
                            it.month?.toFloat() ?: 0f,
                            it.totalCount?.toFloat() ?: 0f
                        )
                    }.toList()

                    // Amount bars use firstColor and the count line uses secondColor, matching
                    // label1 and label2.
                    val barDataSet = createBarDataSet(barChartEntries, firstColor)
                    val lineDataSet = createLineDataSet(lineChartEntries, secondColor)

                    // Passing a BarData makes combineChart end the x axis at the last bar's month
                    // plus 0.25.
                    combineChart(
                        createBarChart(barDataSet),
                        createLineChart(lineDataSet)
                    )
                    // Left axis gets the count ceiling plus 10 and the right axis the amount
                    // ceiling plus 10, e.g. max count 8 and max amount 2500 give 110 and 2510.
                    setChartMax(expectMaxTotalCount.toInt(), expectMaxTotalAmount.toInt(), false)
                    // The right axis is shown in order mode.
                    setYAxisRight(true)
                    binding?.chart?.invalidate()
                }
            }
        })
        // The current year comes from the device's default calendar and is assigned after all
        // observers are registered.
        mViewModel.year = Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * Dragging and scaling are off but touch stays on, so taps still reach the value-selected
     * listener. The legend and description are hidden; label1 and label2 act as the legend.
     */
    private fun setupChart() {
        binding?.chart?.setNoDataText("当前没有统计数据")

        binding?.chart?.setBorderWidth(2f)
        binding?.chart?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.gray_8c))
        binding?.chart?.isDragEnabled = false
        binding?.chart?.setTouchEnabled(true)
        binding?.chart?.setScaleEnabled(false)
        binding?.chart?.isEnabled = true
        binding?.chart?.legend?.isEnabled = false
        binding?.chart?.setExtraBottomOffset(20f)
        binding?.chart?.setOnChartValueSelectedListener(mOnChartValueSelectedListener)
        binding?.chart?.description?.isEnabled = false
        setXAxis()
        setYAxis()
    }

    /**
     * Sets an initial range of 1 to 12; combineChart overwrites the minimum and maximum whenever
     * new data is set.
     */
    private fun setXAxis() {
        binding?.chart?.xAxis?.setCenterAxisLabels(false)
        binding?.chart?.xAxis?.axisMinimum = 1F
        binding?.chart?.xAxis?.mAxisMaximum = 12F
        binding?.chart?.xAxis?.isEnabled = true
        binding?.chart?.xAxis?.setDrawAxisLine(true)
        binding?.chart?.xAxis?.setDrawGridLines(false)
        binding?.chart?.xAxis?.gridColor = ContextCompat.getColor(requireContext(), R.color.gray_8c)
        binding?.chart?.xAxis?.textColor = ContextCompat.getColor(requireContext(), R.color.black)
        binding?.chart?.xAxis?.textSize = 12F
        binding?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        binding?.chart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        binding?.chart?.xAxis?.valueFormatter = xValueFormatter
    }

    /**
     * The left axis starts at 0; its maximum is set per dataset by setChartMax.
     */
    private fun setYAxis() {
        binding?.chart?.axisLeft?.axisMinimum = 0F
        binding?.chart?.axisLeft?.textSize = 10F
        binding?.chart?.axisLeft?.textColor = Color.BLACK
        binding?.chart?.axisLeft?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        binding?.chart?.axisLeft?.setDrawGridLines(true)
        binding?.chart?.axisLeft?.valueFormatter = yValueFormatter
    }

    /**
     * Called after every data change. The false branch hides the line, grid and labels but leaves
     * the axis limits untouched.
     */
    private fun setYAxisRight(isShow: Boolean) {
        if (isShow) {
            binding?.chart?.axisRight?.axisMinimum = 0F
            binding?.chart?.axisRight?.textSize = 10F
            binding?.chart?.axisRight?.axisLineColor = Color.parseColor("#b2d4ff")
            binding?.chart?.axisRight?.gridColor = Color.parseColor("#b2d4ff")
            binding?.chart?.axisRight?.textColor = Color.GRAY
            binding?.chart?.axisRight?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            binding?.chart?.axisRight?.setDrawAxisLine(true)
            binding?.chart?.axisRight?.setDrawGridLines(true)
            binding?.chart?.axisRight?.setDrawLabels(true)
            binding?.chart?.axisRight?.valueFormatter = yValueFormatter
        } else {
            binding?.chart?.axisRight?.setDrawAxisLine(false)
            binding?.chart?.axisRight?.setDrawGridLines(false)
            binding?.chart?.axisRight?.setDrawLabels(false)
        }
    }

    /**
     * 创建折线图表模型
     */
    private fun createLineChart(vararg lineDataSet: LineDataSet): LineData {
        // Point values are not drawn; a tapped value is shown in txtTouchedValue instead.
        val lineData = LineData(lineDataSet.toList())
        lineData.setDrawValues(false)
        return lineData
    }

    /**
     * 创建折线图表数据集
     */
    private fun createLineDataSet(lineChartEntries: List<Entry>, colorString: String): LineDataSet {
        val lineDataSet = LineDataSet(lineChartEntries, "count")
        // One color for the whole line, drawn as a smooth cubic curve without point circles.
        lineDataSet.colors = listOf(Color.parseColor(colorString))
        lineDataSet.setDrawCircles(false)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.lineWidth = 2f
        return lineDataSet
    }

    /**
     * 创建柱形图表模型
     */
    private fun createBarChart(vararg barChartSet: BarDataSet): BarData {
        val barData = BarData(barChartSet.toList())
        barData.setDrawValues(false)
        // Months are 1 apart on the x axis, so each bar fills 40% of a month's slot and reaches
        // 0.2 to each side of its month.
        barData.barWidth = 0.4f
        return barData
    }

    /**
     * 创建柱形图表数据集
     */
    private fun createBarDataSet(barChartEntries: List<BarEntry>, colorString: String): BarDataSet {
        val barDataSet = BarDataSet(barChartEntries, "order")
        barDataSet.color = Color.parseColor(colorString)
        // Alpha 122 out of 255 for the highlight drawn over a tapped bar.
        barDataSet.highLightAlpha = 122
        return barDataSet
    }

    private fun combineChart(vararg chartData: ChartData<*>) {
        // Old data is cleared first so the previous tab's datasets are not kept alongside the new
        // ones.
        binding?.chart?.setData(null)
        binding?.chart?.invalidate()
        val combinedData = CombinedData()
        // Each ChartData goes into the CombinedData slot for its type; a later one of the same
        // type replaces an earlier one.
        chartData.forEach {
            when (it) {
                is LineData -> combinedData.setData(it)
                is BarData -> combinedData.setData(it)
                is ScatterData -> combinedData.setData(it)
                is CandleData -> combinedData.setData(it)
                is BubbleData -> combinedData.setData(it)
            }
        }

        binding?.chart?.setData(combinedData)
        // With bars, 0.25 of padding covers the last bar's 0.2 half-width, e.g. month 12 gives a
        // maximum of 12.25. Without bars, lineData is read unguarded, so a LineData must have been
        // passed.
        if (combinedData.barData != null) {
            binding?.chart?.xAxis?.axisMinimum = 1F
            binding?.chart?.xAxis?.axisMaximum = combinedData.barData.xMax + 0.25F
        } else {
            binding?.chart?.xAxis?.axisMinimum = 1F
            binding?.chart?.xAxis?.axisMaximum = combinedData.lineData.xMax
        }
    }

    /**
     * 设置纵轴展示的最大值
     */
    private fun setChartMax(maxLeft: Int, maxRight: Int, same: Boolean = false) {
        // Adds 10 of headroom above the highest value so the top point or bar does not touch the
        // chart edge.
        if (same) {
            binding?.chart?.axisLeft?.axisMaximum = max(maxLeft, maxRight).toFloat() + 10f
        } else {
            binding?.chart?.axisLeft?.axisMaximum = maxLeft.toFloat() + 10f
            binding?.chart?.axisRight?.axisMaximum = maxRight.toFloat() + 10f
        }
    }

    /**
     * 切换到邮件统计模块
     */
    fun toMail() {
        // The early return makes repeat calls do nothing and skips a second query.
        if (isCurrentMail) {
            return
        }
        // The intro shows zeros until the new list arrives.
        binding?.txtIntro?.text = String.format(
            getString(
                R.string.statistics_mail_intro_template,
                "0",
                "0",
                "0"
            )
        )
        firstColor = "#2a97f9"
        secondColor = "#57cac9"
        firstLabelText = "发送封数"
        secondLabelText = "被打开封数"
        // The flag flips before the query so the email observer accepts the result.
        isCurrentMail = true
        setLabel()
        mViewModel.queryMailStatisticsData()
        // Hides the previous tab's tapped value, since it belonged to the old chart.
        binding?.txtTouchedValue?.visibility = View.INVISIBLE
    }

    /**
     * 切换到订单统计模块
     */
    fun toOrder() {
        // Because isCurrentMail starts false, this returns without doing anything until toMail has
        // run once.
        if (!isCurrentMail) {
            return
        }
        binding?.txtIntro?.text = String.format(
            getString(
                R.string.statistics_order_intro_template,
                "0",
                "0",
                "0"
            )
        )
        firstColor = "#b2d4ff"
        secondColor = "#5cc6c2"
        firstLabelText = "订单金额（元）"
        secondLabelText = "订单个数"
        isCurrentMail = false
        setLabel()
        // The order observer accepts the result because isCurrentMail was cleared just above.
        mViewModel.queryOrderStatisticsData()
        binding?.txtTouchedValue?.visibility = View.INVISIBLE
    }

    /**
     * Copies the texts and colors chosen by toMail or toOrder onto the two label views.
     */
    private fun setLabel() {
        binding?.label1?.setText(firstLabelText)
        binding?.label1?.setColor(Color.parseColor(firstColor))
        binding?.label2?.setText(secondLabelText)
        binding?.label2?.setColor(Color.parseColor(secondColor))
    }

    private var mOnChartValueSelectedListener = object : OnChartValueSelectedListener {
        // Shows the tapped month and its y value truncated to an integer, e.g. x 3 and y 17.6 give
        // "3月 17封" in mail mode. Order mode uses 个 for both bars and line; a null entry changes
        // nothing.
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            e?.let {
                if (isCurrentMail) {
                    binding?.txtTouchedValue?.text = "${e.x.toInt()}月 ${e.y.toInt()}封"
                } else {
                    binding?.txtTouchedValue?.text = "${e.x.toInt()}月 ${e.y.toInt()}个"
                }
                binding?.txtTouchedValue?.visibility = View.VISIBLE
            }
        }

        override fun onNothingSelected() {
            // Hides the value text when a tap clears the selection.
            binding?.txtTouchedValue?.visibility = View.INVISIBLE
        }
    }
}
