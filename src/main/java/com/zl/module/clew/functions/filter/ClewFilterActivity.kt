/*
 * Presents a filter form for the clew list: a ClewListRequestParam from the intent becomes mParams
 * in the view model, initData draws it into the tag groups, days field and date labels, and onSure
 * posts the edited object back over EventBus before closing. Results from the source and country
 * selectors arrive in onReceived and are written straight into mParams and onto their labels. Date
 * labels are edited through showDatePicker, and each start picker is capped by its end date while
 * each end picker is floored by its start date. Tag selections stay only in the widgets until
 * onSure copies them into mParams as comma-joined positions.
 */
package com.zl.module.clew.functions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivityFilterBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListRequestParam
import com.zl.module.common.model.CountryBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 线索 - 过滤器
 */
class ClewFilterActivity : BaseActivity<ClewActivityFilterBinding>() {

    /**
     * Holds mParams, the one object that initData reads and that onReceived, onClick and onSure
     * change in place.
     */
    private val mViewModel: ClewFilterViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.clew_activity_filter

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun enableEventBus(): Boolean = true

    /**
     * The three tag adapters must be set before initData runs, because initData restores
     * selections through each adapter. mParams must also be assigned before initData.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        // 初始化toast、snackbar
        observableToastAndSnackbar(mViewModel)

        // 关闭
        binding?.topBar?.setCloseListener {
            finish()
        }

        // 光标移到末尾
        binding?.edtDays?.setSelection(binding?.edtDays?.text?.length ?: 0)

        // 点击
        setClick(
            binding?.btnReset,
            binding?.btnSure,
            binding?.btnArea,
            binding?.btnClewFrom,
            binding?.txtStartTime1,
            binding?.txtStartTime2,
            binding?.txtStartTime3,
            binding?.txtEndTime1,
            binding?.txtEndTime2,
            binding?.txtEndTime3
        )

        // 关注、未关注
        binding?.tagLayout1?.adapter = object : TagAdapter<String>(
            mutableListOf(
                "未关注",
                "关注"
            )
        ) {
            // Inflates the tag item with no parent and casts it to TextView, so the root of that
            // layout has to be a TextView or the cast throws.
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                return (LayoutInflater.from(parent?.context)
                    .inflate(R.layout.customer_item_tag, null) as TextView).apply {
                    text = t
                }
            }
        }

        // 有邮箱
        binding?.tagLayout2?.adapter = object : TagAdapter<String>(
            mutableListOf(
                "否",
                "是"
            )
        ) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                return (LayoutInflater.from(parent?.context)
                    .inflate(R.layout.customer_item_tag, null) as TextView).apply {
                    text = t
                }
            }
        }

        // AI状态
        binding?.tagLayout3?.adapter = object : TagAdapter<String>(
            mutableListOf(
                "新线索",
                "完善信息",
                "初步触达",
                "联系互动",
                "已转化"
            )
        ) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                return (LayoutInflater.from(parent?.context)
                    .inflate(R.layout.customer_item_tag, null) as TextView).apply {
                    text = t
                }
            }
        }

        // 查询来源集合
        mViewModel.querySourceFrom()

        // 设置数据源
        mViewModel.mParams = intent.getSerializableExtra("params") as? ClewListRequestParam
            ?: ClewListRequestParam()

        // 初始化界面
        initData()
    }

    // 初始化界面
    private fun initData() {
        // 未联系天数
        binding?.edtDays?.setText(mViewModel.mParams?.noContactDays ?: "")
        // Moves the cursor to the end of the restored day count, and does so again after a reset.
        binding?.edtDays?.setSelection(binding?.edtDays?.text?.length ?: 0)

        // 线索关注 or 未关注
        val list1 = mutableSetOf<Int>()
        // interests holds tag positions, so "0,1" selects both 未关注 and 关注. Empty pieces from "" or
        // a trailing comma are skipped, the set drops duplicates, and a non-numeric piece makes
        // toInt throw.
        mViewModel.mParams?.interests?.split(",")?.forEach {
            if (it.isNotEmpty()) {
                list1.add(it.toInt())
            }
        }
        // An empty set is passed when nothing is stored.
        binding?.tagLayout1?.adapter?.setSelectedList(list1)

        // 有邮箱
        val list2 = mutableSetOf<Int>()
        // Same position encoding as interests, where 0 is 否 and 1 is 是.
        mViewModel.mParams?.hasEmails?.split(",")?.forEach {
            if (it.isNotEmpty()) {
                list2.add(it.toInt())
            }
        }
        binding?.tagLayout2?.adapter?.setSelectedList(list2)

        // AI状态
        val list3 = mutableSetOf<Int>()
        // Positions index the five AI states in adapter order, from 0 for 新线索 to 4 for 已转化.
        mViewModel.mParams?.aiStates?.split(",")?.forEach {
            if (it.isNotEmpty()) {
                list3.add(it.toInt())
            }
        }
        binding?.tagLayout3?.adapter?.setSelectedList(list3)

        // 线索来源
        binding?.txtClewFrom?.text =
            if (mViewModel.mParams?.resourceNames.isNullOrEmpty()) "全部" else mViewModel.mParams?.resourceNames

        // 国家
        binding?.txtArea?.text =
            if (mViewModel.mParams?.countryNames.isNullOrEmpty()) "全部" else mViewModel.mParams?.countryNames

        // 线索创建时间
        binding?.txtStartTime1?.text =
            if (mViewModel.mParams?.createTimeStart.isNullOrEmpty()) "请选择开始时间" else mViewModel.mParams?.createTimeStart
        // A null or empty stored date shows the placeholder; otherwise the stored yyyy-MM-dd text
        // is shown.
        binding?.txtEndTime1?.text =
            if (mViewModel.mParams?.createTimeEnd.isNullOrEmpty()) "请选择结束时间" else mViewModel.mParams?.createTimeEnd

        // 上次跟进时间
        binding?.txtStartTime2?.text =
            if (mViewModel.mParams?.followTimeStart.isNullOrEmpty()) "请选择开始时间" else mViewModel.mParams?.followTimeStart
        binding?.txtEndTime2?.text =
            if (mViewModel.mParams?.followTimeEnd.isNullOrEmpty()) "请选择结束时间" else mViewModel.mParams?.followTimeEnd

        // 下次跟进时间
        binding?.txtStartTime3?.text =
            if (mViewModel.mParams?.nextFollowTimeStart.isNullOrEmpty()) "请选择开始时间" else mViewModel.mParams?.nextFollowTimeStart
        binding?.txtEndTime3?.text =
            if (mViewModel.mParams?.nextFollowTimeEnd.isNullOrEmpty()) "请选择结束时间" else mViewModel.mParams?.nextFollowTimeEnd
    }

    /**
     * 监听选择结果事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        // Only the selector and country results are handled; every other event code is ignored.
        when (event.code) {
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                if (event.obj != null && event.obj is Map<*, *>) {
                    val map = event.obj as Map<*, *>
                    // Only selector results tagged clew_source_from change the source filter;
                    // other selector results fall through untouched.
                    if (map["from"] == "clew_source_from") {
                        val list = map["list"] as? MutableList<*>
                        // An empty or missing list means no source filter: ids become "" and the
                        // name and label become 全部.
                        if (list.isNullOrEmpty()) {
                            mViewModel.mParams?.resourceIds = ""
                            mViewModel.mParams?.resourceNames = "全部"
                            binding?.txtClewFrom?.text = "全部"
                        } else {
                            // Ids and names are joined in the same list order, so two beans with
                            // keyOrId 3 and 7 give "3,7". Any item that is not a SelectorBean
                            // makes the cast throw.
                            val idstr = list.joinToString(",") { (it as SelectorBean).keyOrId.toString() }
                            val namestr = list.joinToString(",") { (it as SelectorBean).text.toString() }
                            mViewModel.mParams?.resourceIds = idstr
                            mViewModel.mParams?.resourceNames = namestr
                            binding?.txtClewFrom?.text = namestr
                        }
                    }
                }
            }
            EventCode.CODE_COUNTRY_CHOOSE_RESULT -> {
                // Here obj is cast without a type check, so it must be a Map whose from entry is a
                // String.
                val map = event.obj as Map<*, *>
                val from = map["from"] as String
                val list = map["list"] as? MutableList<*>
                // An empty list only shows a snackbar and returns, before from is checked, so the
                // current country filter is left as it was.
                if (list.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }
                if (from == "clew_country_select") {
                    // A null id becomes an empty piece, so ids 5 and null give "5,".
                    val idstr = list.joinToString(",") { (it as CountryBean).id?.toString() ?: "" }
                    val namestr = list.joinToString(",") { (it as CountryBean).countryName ?: "" }
                    binding?.txtArea?.text = namestr
                    mViewModel.mParams?.countryIds = idstr
                    mViewModel.mParams?.countryNames = namestr
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReset -> {
                // initData runs after reset to redraw every field from the reset mParams.
                mViewModel.reset()

                initData()
            }
            R.id.btnSure -> {
                onSure()
            }
            R.id.btnArea -> {// 国家
                val bundle = Bundle().apply {
                    putString("from", "clew_country_select")
                    // The from value is the same tag that onReceived checks for country results,
                    // and the current countryIds go along under default.
                    putInt("max", -1)
                    putString("default", mViewModel.mParams?.countryIds ?: "")
                }
                ARouterUtils.navigation("/common/country_selector", bundle)
            }
            R.id.btnClewFrom -> {// 线索来源
                // A non-empty message from the view model is shown as a snackbar.
                mViewModel.openFromSelector { content ->
                    if (content.isNotEmpty()) {
                        mViewModel.showSnackbar(content)
                    }
                }
            }
            R.id.txtStartTime1 -> {// 线索创建时间
                // The start date cannot pass the chosen end date. Cancelling sends "", which
                // clears the value and brings back the placeholder.
                showDatePicker(
                    defaultDate = mViewModel.mParams?.createTimeStart,
                    maxDate = mViewModel.mParams?.createTimeEnd
                ) {
                    mViewModel.mParams?.createTimeStart = it
                    binding?.txtStartTime1?.text = if (it.isEmpty()) "请选择开始时间" else it
                }
            }
            // The end date cannot precede the chosen start date.
            R.id.txtEndTime1 -> {// 线索创建时间
                showDatePicker(
                    defaultDate = mViewModel.mParams?.createTimeEnd,
                    minDate = mViewModel.mParams?.createTimeStart
                ) {
                    mViewModel.mParams?.createTimeEnd = it
                    binding?.txtEndTime1?.text = if (it.isEmpty()) "请选择结束时间" else it
                }
            }
            R.id.txtStartTime2 -> {// 上次跟进时间
                showDatePicker(
                    defaultDate = mViewModel.mParams?.followTimeStart,
                    maxDate = mViewModel.mParams?.followTimeEnd
                ) {
                    mViewModel.mParams?.followTimeStart = it
                    binding?.txtStartTime2?.text = if (it.isEmpty()) "请选择开始时间" else it
                }
            }
            R.id.txtEndTime2 -> {// 上次跟进时间
                showDatePicker(
                    defaultDate = mViewModel.mParams?.followTimeEnd,
                    minDate = mViewModel.mParams?.followTimeStart
                ) {
                    mViewModel.mParams?.followTimeEnd = it
                    binding?.txtEndTime2?.text = if (it.isEmpty()) "请选择结束时间" else it
                }
            }
            R.id.txtStartTime3 -> {// 下次跟进时间
                // With no end date, the cap is one year ahead: 365*24*3600 is 31,536,000, and
                // multiplying by 1000L gives 31,536,000,000 ms as a Long. Other start pickers cap
                // at today instead.
                showDatePicker(
                    defaultDate = mViewModel.mParams?.nextFollowTimeStart,
                    maxDate = mViewModel.mParams?.nextFollowTimeEnd.let { if (it.isNullOrEmpty()) { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 365 * 24 * 3600 * 1000L) } else it }
                ) {
                    mViewModel.mParams?.nextFollowTimeStart = it
                    binding?.txtStartTime3?.text = if (it.isEmpty()) "请选择开始时间" else it
                }
            }
            R.id.txtEndTime3 -> {// 下次跟进时间
                // Next follow-up end is always capped one year from now and floored at the chosen
                // start.
                showDatePicker(
                    defaultDate = mViewModel.mParams?.nextFollowTimeEnd,
                    minDate = mViewModel.mParams?.nextFollowTimeStart,
                    maxDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 365 * 24 * 3600 * 1000L)
                ) {
                    mViewModel.mParams?.nextFollowTimeEnd = it
                    binding?.txtEndTime3?.text = if (it.isEmpty()) "请选择结束时间" else it
                }
            }
        }
    }

    //确定
    private fun onSure() {
        // Only the days field and the three tag groups are read here; every other field was
        // written to mParams as it was chosen.
        mViewModel.mParams?.noContactDays = binding?.edtDays?.text?.toString() ?: ""
        // Selected tag positions are joined with commas, or "" when none are selected, matching
        // what initData parses.
        mViewModel.mParams?.interests =
            binding?.tagLayout1?.selectedList.let { if (it.isNullOrEmpty()) "" else it.joinToString(",") }
        mViewModel.mParams?.hasEmails =
            binding?.tagLayout2?.selectedList.let { if (it.isNullOrEmpty()) "" else it.joinToString(",") }
        mViewModel.mParams?.aiStates =
            binding?.tagLayout3?.selectedList.let { if (it.isNullOrEmpty()) "" else it.joinToString(",") }
        // The same mParams object, not a copy, is posted as the filter result.
        EventBus.getDefault().post(
            BusEvent(
                EventCode.CODE_CLEW_FILTER_RESULT,
                mViewModel.mParams
            )
        )
        finish()
    }

    override fun onActDestory() {

    }

    /**
     * 显示时间选择框
     */
    private fun showDatePicker(
        defaultDate: String?,
        minDate: String? = null,
        maxDate: String? = null,
        callback: (String) -> Unit
    ) {
        // A new dialog is built on each call, so bounds from an earlier field never carry over.
        val dialog = DatePickerDialog()
        // Cancelling reports "", which every caller treats as clearing the field.
        dialog.setOnCancelListener {
            callback.invoke("")
        }

        val calendarCurrent = Calendar.getInstance()
        // The picker opens on the stored date when there is one, otherwise on today. A null parse
        // result falls back to now.
        if (!defaultDate.isNullOrEmpty()) {
            calendarCurrent.time =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(defaultDate) ?: Date()
        }
        dialog.initialize(
            { datePickerDialog, year, monthOfYear, dayOfMonth ->
                val calendarCurrent = Calendar.getInstance(Locale.CHINA)
                calendarCurrent.set(year, monthOfYear, dayOfMonth)
                callback.invoke(
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                        calendarCurrent.timeInMillis
                    )
                )
            },
            calendarCurrent.get(Calendar.YEAR),
            calendarCurrent.get(Calendar.MONTH),
            calendarCurrent.get(Calendar.DAY_OF_MONTH)
        )

        // 最小时间
        val calendarMin = Calendar.getInstance()
        // With no minimum, only the year is moved to 2010, keeping today's month and day.
        if (minDate.isNullOrEmpty()) {
            calendarMin.set(Calendar.YEAR, 2010)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(minDate)
                ?.let { calendarMin.time = it }
        }
        dialog.minDate = calendarMin

        // 最大时间
        if (maxDate.isNullOrEmpty()) {
            // With no maximum, dates after now cannot be picked.
            dialog.maxDate = Calendar.getInstance()
        } else {
            val time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(maxDate)
            val calendar = Calendar.getInstance()
            // If parsing gives null, maxDate is left unset.
            if (time != null) {
                calendar.time = time
                dialog.maxDate = calendar
            }
        }

        // Shows the dialog only when it is not already visible, under the DatePicker tag.
        if (!dialog.isVisible) {
            dialog.show(supportFragmentManager, "DatePicker")
        }
    }
}
