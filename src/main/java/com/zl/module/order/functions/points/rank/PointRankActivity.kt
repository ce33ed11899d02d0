/*
 * Shows a points ranking for a chosen month or year and point type, fetched through
 * PointRankViewModel. Setup seeds the view model's year, 1-based month and a full-month date
 * range, loads the list and fetches the type list. The date picker, the tab listener and the type
 * dialog all write the view model's year, month, date range or type id and then query again. Every
 * query result arrives through the observed rank list, which updateAdapter draws into the list or
 * the empty-state text.
 */
package com.zl.module.order.functions.points.rank

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.flyco.tablayout.listener.OnTabSelectListener
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog2
import com.zl.module.common.model.PointRankBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityPointRankBinding
import java.util.Calendar

class PointRankActivity : BaseActivity<OrderActivityPointRankBinding>() {
    /**
     * Created on the first result only; later results reuse it.
     */
    private var mAdapter : PointRankAdapter? = null
    private var mDatePicker: DatePickerDialog? = null

    private var mTypeDialog: ListDialog2? = null
    /**
     * Mirrors the selected tab: 0 is monthly and 1 is yearly.
     */
    private var selectType = 0//默认月度排行
    /**
     * Moved by the monthly tab to build its range, so after a date change it no longer holds
     * today.
     */
    private val calendar = Calendar.getInstance()

    private val mViewModel: PointRankViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.order_activity_point_rank
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.toolbar?.setCloseListener { finish() }
        setClick(binding?.btnDate, binding?.btnType)
        binding?.tabLayout?.setTabData(arrayOf("月度积分排行", "年度积分排行"))
        binding?.tabLayout?.setOnTabSelectListener(mOnTabSelectListener)
        mViewModel.observeRankList().observe(this){
            updateAdapter(it)
        }
        mViewModel.year = calendar[Calendar.YEAR]
        // Calendar months count from 0, so March gives 2 here and is stored as 3.
        mViewModel.month = calendar[Calendar.MONTH] + 1
        mViewModel.startTime = DateUtil.getNowTime("yyyy-MM") + "-01"
        // The last day comes from the current month's real length, so February 2024 gives
        // "2024-02-29".
        mViewModel.endTime = DateUtil.getNowTime("yyyy-MM") + "-" + calendar.getActualMaximum(
                Calendar.DAY_OF_MONTH)
        binding?.btnDate?.text = "${mViewModel.year}-${mViewModel.month}"

        Log.d("PointRankActivity","起始查询时间: ${mViewModel.startTime}")
        Log.d("PointRankActivity","结束查询时间: ${mViewModel.endTime}")
        loadData()
        //初始化积分类型列表
        mViewModel.queryTypeList(){}
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnDate ->{
                // Only a yearly tab opens the picker on its year view.
                showDatePicker(selectType == 0)
            }
            R.id.btnType ->{
                showTypeDialog()
            }
        }
    }

    override fun onActDestory() {
    }

    private val mOnTabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Stored before the range is rebuilt because the picker and the type dialog branch on
            // it.
            selectType = position
            if (position == 1) {
                // The yearly range spans the whole stored year, e.g. 2024 gives 2024-01-01 to
                // 2024-12-31.
                mViewModel.startTime = "${mViewModel.year}-01-01"
                mViewModel.endTime ="${mViewModel.year}-12-31"
                // Each tab keeps its own type id, so switching tabs restores that tab's last
                // choice. An id with no match in the type list shows the default label.
                mViewModel.typeId = mViewModel.yearTypeId
                binding?.btnType?.text = mViewModel.mTypeList.firstOrNull { it.id == mViewModel.typeId }?.typeName ?: "全部类型"
                binding?.btnDate?.text = "${mViewModel.year}年"
            } else {
                // The day is set to 1 before the month. Otherwise a calendar on the 31st set to
                // February would roll over into March.
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.YEAR] = mViewModel.year
                calendar[Calendar.MONTH] = mViewModel.month - 1
                val formatTime = DateUtil.getFormatTime(calendar.timeInMillis, "yyyy-MM")
                mViewModel.startTime ="$formatTime-01"
                // getMonthDays gets the 1-based month, so this line needs no offset.
                mViewModel.endTime ="$formatTime-" + DateUtil.getMonthDays(mViewModel.year, mViewModel.month)
                binding?.btnDate?.text = "${mViewModel.year}-${mViewModel.month}"

                mViewModel.typeId = mViewModel.monthTypeId
                binding?.btnType?.text = mViewModel.mTypeList.firstOrNull { it.id == mViewModel.typeId }?.typeName ?: "全部类型"
            }
            loadData()
        }
        override fun onTabReselect(position: Int) {}
    }

    private fun updateAdapter(list : List<PointRankBean>){
        // 初始化积分日志适配器
        if (mAdapter == null) {
            // The adapter keeps the list it was built with. Later calls go to the else branch and
            // only refresh the views.
            mAdapter = PointRankAdapter(this, R.layout.order_item_point_rank, list)
            binding?.rcyRank?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyRank?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // Emptiness is read from the adapter's own data, not from the list just passed in.
        if (mAdapter?.datas.isNullOrEmpty()) {
            binding?.txtEmptyDesc?.visibility = View.VISIBLE
            binding?.rcyRank?.visibility = View.GONE
        } else {
            binding?.txtEmptyDesc?.visibility = View.GONE
            binding?.rcyRank?.visibility = View.VISIBLE
        }
    }

    private fun showDatePicker(monthType: Boolean) {
        if (mDatePicker == null) {
            // The picker writes year and month, then the tab's range is recomputed from them.
            mDatePicker = DatePickerDialog.newInstance { view, year, month, dayOfMonth ->
                mViewModel.year = year
                mViewModel.month = month + 1
                if (selectType == 0) {
                    binding?.btnDate?.text = (DateUtil.getFormatTime("yyyy-MM", year, month, dayOfMonth))
                } else {
                    binding?.btnDate?.text ="$year" + "年"
                }
                // Rerunning the current tab's handler rebuilds the range and the type from the new
                // year and month, then reloads.
                mOnTabSelectListener.onTabSelect(selectType)
            }
            mDatePicker!!.setOnCancelListener { dialog: DialogInterface? -> }
        }
        val instance = Calendar.getInstance()
        //设置可选范围
        mDatePicker?.setYearRange(instance[Calendar.YEAR] - 10, instance[Calendar.YEAR])
        mDatePicker?.showYearPickerFirst(!monthType)
        mDatePicker?.showNow(supportFragmentManager, "date_picker")
    }

    private val menus : MutableList<String> = mutableListOf()

    fun getMenus() : List<String>{
        return menus
    }
    private fun showTypeDialog() {
        if (mTypeDialog == null) {
            mTypeDialog = ListDialog2(this)
            mTypeDialog?.setTitle("选择积分类型")
        }
        // Rebuilt on each opening so that row indices match mTypeList. A missing name becomes an
        // empty row, so the indices stay aligned.
        menus.clear()
        for (bean in mViewModel.mTypeList) {
            menus.add(bean.typeName ?: "")
        }

        mTypeDialog?.setMenu(menus){
            // The choice is stored per tab and also becomes the active type id.
            if(binding?.tabLayout?.currentTab == 0){
                // 选择的月度积分类型
                mViewModel.monthTypeId = mViewModel.mTypeList[it].id ?: ""
            }else{
                // 选择的年度积分类型
                mViewModel.yearTypeId = mViewModel.mTypeList[it].id ?: ""
            }
            mViewModel.typeId = mViewModel.mTypeList[it].id ?: ""
            binding?.btnType?.text = mViewModel.mTypeList[it].typeName
            // The list is queried again without the loading indicator that loadData shows.
            mViewModel.query{}
        }
        mTypeDialog?.showPopupWindow()
    }

    private fun loadData() {
        // The indicator is hidden 500 ms after the query callback.
        startLoading()
        mViewModel.query{
            stopLoading(500L)
        }
    }
}
