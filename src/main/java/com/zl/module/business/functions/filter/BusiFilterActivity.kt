/*
 * Edits the filter settings for a business-opportunity list and posts them back on EventBus when
 * the user confirms. The activity receives a BusiListRequestParam in the intent and hands it to
 * the view model, and `initData` fills the labels and tags from it. Selector screens reply through
 * `onReceived`, and the date pickers write into the same object through callbacks. `onSure` copies
 * the tag selections into it and posts it as CODE_BUSI_FILTER_RESULT. `setMParams` must run before
 * `initData`, because every read goes through `getMParams()`.
 */
package com.zl.module.business.functions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityFilterBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiListRequestParam
import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.ARouterUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiFilterActivity : BaseActivity<BusiActivityFilterBinding>() {

    /**
     * The view model owns the single params object. Every handler changes it in place through
     * `getMParams()?.`, so a null result would leave the UI unchanged and skip every write.
     */
    private val mViewModel by viewModels<BusiFilterViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.busi_activity_filter
    }

    override fun onActDestory() {

    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.topBar?.setCloseListener {
            finish()
        }

        // The ids listed here are the ones `onClick` switches on.
        setClick(
            binding?.btnReset, binding?.btnSure, binding?.btnType, binding?.btnStage, binding?.btnFrom, binding?.btnReason,
            binding?.txtStartTime1, binding?.txtStartTime3, binding?.txtEndTime1, binding?.txtEndTime3
        )
        // Tag positions are stored, not texts. Position 0 is "未关注" and 1 is "关注", so selecting
        // both is later saved in `attention` as "0,1".
        binding?.tagLayout1?.adapter = object : TagAdapter<String>(mutableListOf("未关注", "关注")) {

            override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                val textView = LayoutInflater.from(parent?.context).inflate(R.layout.customer_item_tag, null) as TextView
                textView.text = item
                return textView
            }
        }
        // The same position scheme is used for `isNote`: 0 is "无" and 1 is "有".
        binding?.tagLayout2?.adapter = object : TagAdapter<String>(mutableListOf("无", "有")) {

            override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                val textView = LayoutInflater.from(parent?.context).inflate(R.layout.customer_item_tag, null) as TextView
                textView.text = item
                return textView
            }
        }
        // If the extra is missing or is not a BusiListRequestParam, an empty one is used, so
        // `initData` always has an object to read.
        mViewModel.setMParams(intent.getSerializableExtra("params") as? BusiListRequestParam ?: BusiListRequestParam())
        initData()
    }

    private fun initData() {
        // The comma-separated indexes are parsed back into the set `onSure` wrote. "0,1" becomes
        // {0,1}, and "" yields one empty segment that is skipped, so nothing is selected. A
        // non-numeric segment makes `toInt` throw NumberFormatException.
        val attentionPositions = mutableSetOf<Int>()
        mViewModel.getMParams()?.attention?.split(",")?.forEach {
            if (it.isNotEmpty()) {
                attentionPositions.add(it.toInt())
            }
        }
        binding?.tagLayout1?.adapter?.setSelectedList(attentionPositions)

        val notePositions = mutableSetOf<Int>()
        mViewModel.getMParams()?.isNote?.split(",")?.forEach {
            if (it.isNotEmpty()) {
                notePositions.add(it.toInt())
            }
        }
        binding?.tagLayout2?.adapter?.setSelectedList(notePositions)

        // A null name shows "全部". `onReceived` also stores "全部" for an empty selection, so the
        // label and the stored name stay the same.
        binding?.txtType?.text = mViewModel.getMParams()?.opportunityTypeName ?: "全部"
        binding?.txtStage?.text = mViewModel.getMParams()?.stageNames ?: "全部"
        binding?.txtFrom?.text = mViewModel.getMParams()?.opportunitySourceNames ?: "全部"
        binding?.txtReason?.text = mViewModel.getMParams()?.loseReasonName ?: "全部"

        val startDate = mViewModel.getMParams()?.startDate
        // A null or empty date shows the prompt text instead of a value.
        binding?.txtStartTime1?.text = if (startDate.isNullOrEmpty()) "请选择开始时间" else startDate

        val endDate = mViewModel.getMParams()?.endDate
        binding?.txtEndTime1?.text = if (endDate.isNullOrEmpty()) "请选择结束时间" else endDate

        val followStartTime = mViewModel.getMParams()?.followStartTime
        binding?.txtStartTime3?.text = if (followStartTime.isNullOrEmpty()) "请选择开始时间" else followStartTime

        val followEndTime = mViewModel.getMParams()?.followEndTime
        binding?.txtEndTime3?.text = if (followEndTime.isNullOrEmpty()) "请选择结束时间" else followEndTime
    }

    /**
     * This runs on the main thread because it writes to views. `event.obj` must be a map holding
     * "from" and "list".
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                if (event.obj != null && event.obj is Map<*, *>) {
                    val map = event.obj as Map<String, Any>
                    val list = map["list"] as MutableList<SelectorBean>
                    // "from" is compared with the strings `onClick` puts in `requestFrom`. Items
                    // with keyOrId "3" and "5" give keys "3,5". An empty list stores "" as keys
                    // and "全部" as the name.
                    if (map["from"] == "type") {
                        val keyList = list.joinToString(separator = ",") { it.keyOrId }
                        var names = list.joinToString(separator = ",") { it.text }
                        if (names.isEmpty()) {
                            names = "全部"
                        }
                        mViewModel.getMParams()?.opportunityType = keyList
                        mViewModel.getMParams()?.opportunityTypeName = names
                        binding?.txtType?.text = names

                    } else if (map["from"] == "resourceId") {
                        val keyList = list.joinToString(separator = ",") { it.keyOrId }
                        var names = list.joinToString(separator = ",") { it.text }
                        if (names.isEmpty()) {
                            names = "全部"
                        }
                        mViewModel.getMParams()?.opportunitySource = keyList
                        mViewModel.getMParams()?.opportunitySourceNames = names
                        binding?.txtFrom?.text = names

                    } else if (map["from"] == "reason") {
                        val keyList = list.joinToString(separator = ",") { it.keyOrId }
                        var names = list.joinToString(separator = ",") { it.text }
                        if (names.isEmpty()) {
                            names = "全部"
                        }
                        mViewModel.getMParams()?.loseReasonId = keyList
                        mViewModel.getMParams()?.loseReasonName = names
                        binding?.txtReason?.text = names
                    }
                }
            }
            // Stage beans give ids and names. A null id or name adds an empty segment, so ids 2
            // and null give "2,".
            EventCode.CODE_STAGE_SELECTOR_RESULT -> {
                val map = event.obj as Map<String, Any>
                val list = map["list"] as MutableList<BusiStageBean>
                if (map["from"] == "stage") {
                    val keyList = list.joinToString(separator = ",") { it.id?.toString() ?: "" }
                    var names = list.joinToString(separator = ",") { it.stageName ?: "" }
                    if (names.isEmpty()) {
                        names = "全部"
                    }
                    mViewModel.getMParams()?.stage = keyList
                    mViewModel.getMParams()?.stageNames = names
                    binding?.txtStage?.text = names
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReset -> {

                // After `reset`, `initData` repaints every label and both tag layouts from the
                // reset params, so the screen matches them.
                mViewModel.reset()
                initData()
            }
            R.id.btnSure -> {

                onSure()
            }
            R.id.btnType -> {// 商机类型

                // `requestFrom` is set before the selector opens so the reply's "from" can be
                // matched in `onReceived`. The current comma-separated keys go along as the
                // default.
                mViewModel.requestFrom = "type"
                mViewModel.openTypeSelector("选择商机类型", max = -1, default = mViewModel.getMParams()?.opportunityType ?: "")
            }
            R.id.btnStage -> {// 商机阶段

                mViewModel.requestFrom = "stage"
                // The stage selector is opened by route with a SelectorConfig that carries
                // `requestFrom` and the current stage keys. It replies with
                // CODE_STAGE_SELECTOR_RESULT.
                ARouterUtils.navigation("/common/stage_selector", bundleOf("config" to SelectorConfig("选择商机阶段", "", -1, 0, mViewModel.requestFrom, false, mViewModel.getMParams()?.stage ?: "")))
            }
            R.id.btnFrom -> {// 商机来源

                mViewModel.requestFrom = "resourceId"
                mViewModel.openFromSelector("选择商机来源", max = -1, default = mViewModel.getMParams()?.opportunitySource ?: "")
            }
            R.id.btnReason -> {// 输单原因

                mViewModel.requestFrom = "reason"
                mViewModel.openReasonSelector("选择输单原因", max = -1, default = mViewModel.getMParams()?.loseReasonId ?: "")
            }
            R.id.txtStartTime1 -> {// 开始时间

                // The start date is capped by the chosen end date, and by today when none is set.
                // Cancelling passes "", which clears the date and brings back the prompt.
                showDatePicker(mViewModel.getMParams()?.startDate, null, mViewModel.getMParams()?.endDate) {
                    mViewModel.getMParams()?.startDate = it
                    binding?.txtStartTime1?.text = if (!it.isEmpty()) it else "请选择开始时间"
                }
            }
            R.id.txtEndTime1 -> {// 结束时间

                // The end date cannot be before the start date. Its upper limit falls back to
                // today because `maxDate` is null.
                showDatePicker(mViewModel.getMParams()?.endDate, mViewModel.getMParams()?.startDate, null) {
                    mViewModel.getMParams()?.endDate = it
                    binding?.txtEndTime1?.text = if (!it.isEmpty()) it else "请选择结束时间"
                }
            }
            R.id.txtStartTime3 -> {// 跟进时间开始时间

                // This uses `let`, not `?.let`, so a null end time reaches `isNullOrEmpty`. The
                // cap then becomes one year ahead: now + 365 × 86,400,000 ms, formatted
                // yyyy-MM-dd.
                showDatePicker(
                    mViewModel.getMParams()?.followStartTime,
                    null,
                    mViewModel.getMParams()?.followEndTime.let { if (it.isNullOrEmpty()) SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365) else it }
                ) {
                    mViewModel.getMParams()?.followStartTime = it
                    binding?.txtStartTime3?.text = if (!it.isEmpty()) it else "请选择开始时间"
                }
            }
            R.id.txtEndTime3 -> {// 跟进时间结束时间

                // The follow-up end is bounded below by the follow-up start and always capped one
                // year after now.
                showDatePicker(
                    mViewModel.getMParams()?.followEndTime,
                    mViewModel.getMParams()?.followStartTime,
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365)
                ) {
                    mViewModel.getMParams()?.followEndTime = it
                    binding?.txtEndTime3?.text = if (!it.isEmpty()) it else "请选择结束时间"
                }
            }
        }
    }

    private fun onSure() {
        // Tag selections are written before posting so the event carries them. {1} becomes "1",
        // and an empty selection becomes "".
        val attentionPositions = binding?.tagLayout1?.selectedList
        mViewModel.getMParams()?.attention = if (attentionPositions.isNullOrEmpty()) "" else attentionPositions.joinToString(separator = ",")
        val notePositions = binding?.tagLayout2?.selectedList
        mViewModel.getMParams()?.isNote = if (notePositions.isNullOrEmpty()) "" else notePositions.joinToString(separator = ",")
        // The view model's own params instance is posted, not a copy made here, and then the
        // screen closes.
        EventBus.getDefault().post(BusEvent(EventCode.CODE_BUSI_FILTER_RESULT, mViewModel.getMParams()))
        finish()
    }

    /**
     * The callback receives "yyyy-MM-dd" when a date is picked and "" when the dialog is
     * cancelled. `minDate` and `maxDate` use the same format.
     */
    private fun showDatePicker(defaultDate: String?, minDate: String? = null, maxDate: String? = null, callback: (String) -> Unit) {

        val fragment = DatePickerDialog()
        fragment.setOnCancelListener {

            callback("")
        }
        val defaultCalendar = Calendar.getInstance()
        if (!defaultDate.isNullOrEmpty()) {

            // If `parse` returns null, today is used. Text it cannot parse makes
            // `SimpleDateFormat.parse` throw ParseException instead.
            defaultCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(defaultDate) ?: Date()
        }
        fragment.initialize(
                { _, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance(Locale.CHINA)
                    // This is `Calendar.set(year, month, day)`. `monthOfYear` is zero-based like
                    // Calendar.MONTH, so month 0 with day 5 formats as "…-01-05".
                    calendar[year, monthOfYear] = dayOfMonth
                    callback(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.timeInMillis))
                },
                defaultCalendar.get(Calendar.YEAR),
                defaultCalendar.get(Calendar.MONTH),
                defaultCalendar.get(Calendar.DAY_OF_MONTH)
        )
        Calendar.getInstance().apply {
            // With no `minDate`, only the year changes to 2010, so the lower limit keeps today's
            // month and day in that year.
            if (minDate.isNullOrEmpty()) {

                set(Calendar.YEAR, 2010)
            } else {

                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(minDate)?.let {
                    time = it
                }
            }
            fragment.minDate = this
        }
        if (maxDate.isNullOrEmpty()) {

            // With no `maxDate`, the limit is the current moment, so future days cannot be picked.
            fragment.maxDate = Calendar.getInstance()
        } else {

            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(maxDate)?.let { date ->

                Calendar.getInstance().apply {
                    time = date
                    fragment.maxDate = this
                }
            }
        }
        // A newly created dialog is not yet visible, so this check passes and the dialog is shown
        // under the tag "DatePicker".
        if (!fragment.isVisible) {

            fragment.show(supportFragmentManager, "DatePicker")
        }
    }

    /**
     * Opts this activity into EventBus handling. `onReceived` and the selector replies depend on
     * it.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
