/*
 * Presents a filter screen for a product list. It takes a ProductListRequestParam from the
 * "params" intent extra, shows its current names and dates, and lets the user change group,
 * source, creator and the create and update date ranges. Group, source and creator are chosen in
 * selector screens opened through the view model, which records the request in requestFrom;
 * results come back as BusEvents whose map "from" key onReceived matches to pick the field to
 * update. Every edit goes into the view model's mParams, which initData reads to refresh the
 * labels, and confirming posts mParams back over EventBus before closing.
 */
package com.zl.module.business.functions.product.filter

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityProductFilterBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.Node
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.model.SelectorBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ProductFilterActivity : BaseActivity<BusiActivityProductFilterBinding>() {

    /**
     * Holds mParams, the one filter object that every handler in this activity reads and writes.
     */
    private val mViewModel: ProductFilterViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutId() = R.layout.busi_activity_product_filter

    @Suppress("DEPRECATION")
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.topBar?.setCloseListener { finish() }

        // The date label views are clickable themselves, so these nine views all route to onClick
        // below.
        setClick(*arrayOf(binding?.btnReset, binding?.btnSure, binding?.btnProductFrom, binding?.btnCreator, binding?.btnGroup, binding?.txtStartTime1, binding?.txtStartTime2, binding?.txtEndTime1, binding?.txtEndTime2))

        // Falls back to an empty ProductListRequestParam when the extra is missing or of another
        // type, so the later mParams?.x writes have an object to land on.
        mViewModel.mParams = (intent.getSerializableExtra("params") as? ProductListRequestParam) ?: ProductListRequestParam()

        // Must follow the mParams assignment, since the labels are filled from it.
        initData()
    }

    private fun initData() {

        // let is called on the nullable value, so isNullOrEmpty covers both a null mParams and a
        // null field, and either shows "全部".
        binding?.txtGroup?.text = mViewModel.mParams?.typeIdsNames.let { if (it.isNullOrEmpty()) "全部" else it }
        binding?.txtProductFrom?.text = mViewModel.mParams?.productSourceNames.let { if (it.isNullOrEmpty()) "全部" else it }
        binding?.txtCreator?.text = mViewModel.mParams?.userIdNames.let { if (it.isNullOrEmpty()) "全部" else it }


        // Unset dates show placeholder text instead of an empty label; the stored value stays null
        // or empty.
        binding?.txtStartTime1?.text = mViewModel.mParams?.createStartDate.let { if (it.isNullOrEmpty()) "请选择开始时间" else it }
        binding?.txtEndTime1?.text = mViewModel.mParams?.createEndDate.let { if (it.isNullOrEmpty()) "请选择结束时间" else it }

        binding?.txtStartTime2?.text = mViewModel.mParams?.updateStartDate.let { if (it.isNullOrEmpty()) "请选择开始时间" else it }
        binding?.txtEndTime2?.text = mViewModel.mParams?.updateEndDate.let { if (it.isNullOrEmpty()) "请选择结束时间" else it }
    }

    /**
     * Opting into EventBus is what lets onReceived get the selector results.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActDestory() {

    }

    /**
     * Delivered on the main thread, so binding can be touched directly; each branch expects a map
     * payload whose "from" value equals the requestFrom set in onClick.
     */
    @Suppress("UNCHECKED_CAST")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {

        when (event.code) {
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                val data = event.obj
                if (data == null || data !is Map<*, *>) return
                val requestFrom = data.get("from") as String
                val list = data.get("list") as MutableList<Node<*>>

                // Builds the comma-joined ids, so nodes with ids 3 and 7 give "3,7"; dictionary
                // entries contribute their dictKey instead.
                val estr = list.joinToString(",") {
                    return@joinToString if (it.t is FieldDictionary) {
                        (it as FieldDictionary).dictKey ?: ""
                    }
                    else {
                        "${it.id}"
                    }
                }
                val tmpStr = "全部"
                val nstr = list.joinToString(",") {
                    return@joinToString if (it.t is FieldDictionary) {
                        (it as FieldDictionary).dictValue ?: ""
                    }
                    else {
                        "${it.text}"
                    }
                }

                // An empty list gives nstr "", so the label falls back to "全部" while typeIds
                // becomes "", clearing the group filter.
                val nameStr = if (nstr.isNullOrEmpty()) tmpStr else nstr

                // Only "product_group" is acted on; any other "from" value leaves mParams
                // unchanged.
                when (requestFrom) {
                    "product_group" -> {//来自产品
                        mViewModel.mParams?.typeIds = estr
                        mViewModel.mParams?.typeIdsNames = nameStr
                        binding?.txtGroup?.text = nameStr
                    }
                }
            }
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                val data = event.obj
                if (data == null || data !is Map<*, *>) return
                val requestFrom = data.get("from") as String
                val list: MutableList<SelectorBean>? = data.get("list") as? MutableList<SelectorBean>
                // Unlike the tree selector, a missing or empty list keeps the earlier source
                // choice and only shows a snackbar.
                if (list.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }
                when (requestFrom) {
                    "product_from" -> {
                        // Keys become productSourceStr, so two sources keyed 1 and 2 give "1,2".
                        val estr = list.joinToString(",") {
                            it.keyOrId.toString()
                        }
                        val nstr = list.joinToString(",") {
                            it.text.toString()
                        }
                        val tmpStr = "全部"
                        val nameStr = if (nstr.isNullOrEmpty()) tmpStr else nstr

                        mViewModel.mParams?.productSourceStr = estr
                        mViewModel.mParams?.productSourceNames = nameStr
                        binding?.txtProductFrom?.text = nameStr
                    }
                }
            }
            EventCode.CODE_USER_CHOOSE_RESULT -> {
                val data = event.obj as Map<String, Any>
                val requestFrom = data.get("from") as String
                val list = data.get("list") as? MutableList<CompanyUserBean>
                if (list.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }
                when (requestFrom) {
                    "user_selector" -> {
                        // A null id or name becomes an empty entry, so three users with the middle
                        // id null give ids "a,,c".
                        val estr = list.joinToString(",") {
                            it.id ?: ""
                        }
                        val nstr = list.joinToString(",") {
                            it.name ?: ""
                        }
                        val nameStr = if (nstr.isNullOrEmpty()) "全部" else nstr

                        mViewModel.mParams?.userIdStr = estr
                        mViewModel.mParams?.userIdNames = nameStr
                        binding?.txtCreator?.text = nameStr
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // reset clears the view model state and initData then repaints every label from it.
            R.id.btnReset -> {
                mViewModel.reset()
                initData()
            }
            R.id.btnSure -> {
                onSure()
            }
            R.id.btnGroup -> {
                mViewModel.requestFrom = "product_group"
                // The callback receives a message string; only a non-empty one is shown.
                mViewModel.openGroupSelector("选择产品分组", -1) {
                    if (it.isNotEmpty()) {
                        mViewModel.showSnackbar(it)
                    }
                }
            }
            R.id.btnProductFrom -> {
                mViewModel.requestFrom = "product_from"
                mViewModel.openFromSelector {
                    if (it.isNotEmpty()) {
                        mViewModel.showSnackbar(it)
                    }
                }

            }
            R.id.btnCreator -> {
                mViewModel.requestFrom = "user_selector"
                // Passes the creator ids chosen so far, or "" when none.
                val user = mViewModel.mParams?.userIdStr ?: ""
                mViewModel.startColleagueChoose("选择创建人", -1, user) {

                }
            }
            R.id.txtStartTime1 -> {
                // The start date is capped by the current end date of the same range, and the end
                // date below is floored by the start, so the pair stays ordered.
                showDatePicker(mViewModel.mParams?.createStartDate, maxDate = mViewModel.mParams?.createEndDate) {
                    mViewModel.mParams?.createStartDate = it
                    // Cancelling the picker passes "", which clears the stored date and restores
                    // the placeholder.
                    binding?.txtStartTime1?.text = if (it.isEmpty()) "请选择开始时间" else it
                }
            }
            R.id.txtEndTime1 -> {
                showDatePicker(mViewModel.mParams?.createEndDate, minDate = mViewModel.mParams?.createStartDate) {
                    mViewModel.mParams?.createEndDate = it
                    binding?.txtEndTime1?.text = if (it.isEmpty()) "请选择结束时间" else it
                }

            }
            R.id.txtStartTime2 -> {
                showDatePicker(mViewModel.mParams?.updateStartDate, maxDate = mViewModel.mParams?.updateEndDate) {
                    mViewModel.mParams?.updateStartDate = it
                    binding?.txtStartTime2?.text = if (it.isEmpty()) "请选择开始时间" else it
                }
            }
            R.id.txtEndTime2 -> {
                showDatePicker(mViewModel.mParams?.updateEndDate, minDate = mViewModel.mParams?.updateStartDate) {
                    mViewModel.mParams?.updateEndDate = it
                    binding?.txtEndTime2?.text = if (it.isEmpty()) "请选择结束时间" else it
                }
            }
        }
    }

    /**
     * Posts the whole mParams as the event payload and closes; the caller gets the filter from
     * this event, not from an activity result.
     */
    private fun onSure() {
        EventBus.getDefault().post(BusEvent(EventCode.CODE_PRODUCT_FILTER_RESULT, mViewModel.mParams))
        finish()
    }


    /**
     * 显示日期选择控件
     */
    private fun showDatePicker(defaultDate: String?, minDate: String? = null, maxDate: String? = null, callback: ((date:String) -> Unit)) {
        // Opens a date picker seeded with defaultDate and bounded by minDate and maxDate, all in
        // yyyy-MM-dd form, and reports the picked date or "" on cancel.
        val datePickerDialog = DatePickerDialog()
        // An empty string on cancel is how callers clear a date.
        datePickerDialog.setOnCancelListener {
            callback("")
        }
        val calendar = Calendar.getInstance()
        // Without a default the picker opens on today.
        if (!defaultDate.isNullOrEmpty()) {
            calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(defaultDate)
                ?: Date()
        }
        datePickerDialog.initialize(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> // 选择好日期之后执行该代码
            val calendarTemp = Calendar.getInstance(Locale.CHINA)
            // Kotlin's indexed set calls Calendar.set(year, month, day); monthOfYear is zero-based
            // like Calendar.MONTH, so index 2 formats as month 03.
            calendarTemp[year, monthOfYear] = dayOfMonth
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val dateString = dateFormat.format(calendarTemp.timeInMillis)
            callback(dateString)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // 设置日期的最小值
        val minDateCalendar = Calendar.getInstance()
        // With no lower bound the floor is today's month and day in 2010.
        if (minDate.isNullOrEmpty()) {
            minDateCalendar[Calendar.YEAR] = 2010
        }
        else {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(minDate)?.let {
                minDateCalendar.time = it
            }
        }
        datePickerDialog.minDate = minDateCalendar

        // 设置日期的最大值
        if (maxDate.isNullOrEmpty()) {
            val maxDateCalendar = Calendar.getInstance()
            datePickerDialog.maxDate = maxDateCalendar
        }
        else {
            val parse = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(maxDate)
            parse?.let {
                val maxDateCalendar = Calendar.getInstance()
                maxDateCalendar.time = it
                datePickerDialog.maxDate = maxDateCalendar
            }
        }

        // show
        if (!datePickerDialog.isVisible) {
            datePickerDialog.show(supportFragmentManager, "DatePicker")
        }

    }
}
