/*
 * Shows a sales achievement overview for either the user's own figures or their team's. The view
 * model supplies everything through LiveData: the current month, achievement versus target, the
 * grid blocks and the filter type. User actions write filterType, curType, userIds or
 * customDateRange into the view model and then call queryAchievementInfo, whose callback runs
 * queryOverviewInfo only when it reports true. Subordinate selection goes out as a sticky EventBus
 * event plus SelectorGuide, and the result comes back through onReceived. Grid clicks turn the
 * current filters into a Bundle and route to the list screen.
 */
package com.zl.module.mail.functions.overview

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.IntroDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentOverviewBinding
import com.zl.module.mail.model.OverviewBlockBean
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the SmartRefreshLayout refresh listener, and onClick dispatches by view id for
 * the buttons registered in onActivityCreated.
 */
class OverviewFragment : BaseFragment<MailFragmentOverviewBinding>(), OnRefreshListener {
    override fun getLayoutId(): Int = R.layout.mail_fragment_overview

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Opts in to event bus handling, which onReceived needs in order to get the selector result.
     */
    override fun enableEventBus(): Boolean = true

    private val mViewModel by viewModels<OverviewViewModel>()

    private var mAdapter: OverviewBlockAdapter? = null

    /**
     * Created on the first tap of the achievement label and reused after that.
     */
    var mIntroDialog: IntroDialog? = null

    /**
     * All observers are attached before the first queries run, so the first results reach the
     * views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        mViewModel.observeBlocks().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })
        initTabs()
        setClick(
            *arrayOf(
                binding?.btnAchievementLabel,
                binding?.btnNextMonth,
                binding?.btnPreMonth,
                binding?.btnDateRange,
                binding?.btnSelect
            )
        )
        binding?.smartRefreshLayout?.setOnRefreshListener(this)
        binding?.smartRefreshLayout?.setEnableNestedScroll(true)
        binding?.pbProgress?.isClickable = false
        // Every touch is consumed, so the user cannot drag the bar and it only displays speed.
        binding?.pbProgress?.setOnTouchListener { _, _ -> true }
        val ss = arrayOf("我的", "团队")
        binding?.segmentTabLayout?.setTabData(ss)
        binding?.segmentTabLayout?.setOnTabSelectListener(mOnTabSelectListener)
        mViewModel.observeCurMonth().observe(viewLifecycleOwner, Observer {
            binding?.txtCurMonth?.text = it
        })
        mViewModel.observeAchievementData().observe(viewLifecycleOwner, Observer {
            // A null amount shows as 0 and a null currency shows as an empty string.
            binding?.txtAchievementAmount?.text = "${it.completionValue ?: 0} ${it.currencyEname ?: ""}"
            binding?.txtTargetAmount?.text = "${it.targetValue ?: 0} ${it.currencyEname ?: ""}"
            binding?.txtProgress?.text = "业绩进度${it.speed}%"
            // speed is truncated to an Int and null becomes 0. The same value drives both the bar
            // and the label position.
            binding?.pbProgress?.progress = it.speed?.toInt() ?: 0
            resetProgressLabel(it.speed?.toInt() ?: 0)
        })
        mViewModel.observeBlocks().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })
        mViewModel.needRefreshListData.observe(viewLifecycleOwner, Observer {
            mAdapter?.notifyDataSetChanged()
        })
        mViewModel.observeFilterType().observe(viewLifecycleOwner, Observer {
            changeCustomRangeText(it)
        })
        // Starts on the personal tab. Overview blocks are loaded only after achievement info
        // reports success.
        mViewModel.curType = 0
        mViewModel.querySubordinateAvailable()
        mViewModel.queryAchievementInfo {
            if (it){
                mViewModel.queryOverviewInfo()
            }
        }
    }

    /**
     * A negative type means the custom range is active: the button turns blue and
     * changechangeIndicator(-1) hides every date tab indicator, because no index equals -1.
     * Otherwise the button is gray and the indicators are left alone. An empty customDateRange
     * shows the placeholder label.
     */
    fun changeCustomRangeText(type: Int) {
        var text = mViewModel.customDateRange
        if (text.isEmpty()) {
            text = "自定义时间段"
        }
        binding?.btnDateRange?.text = text
        if (type < 0) {
            binding?.btnDateRange?.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_2a))
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_blue_calendar)
            // setCompoundDrawables draws the drawable at its bounds, so they must be set first or
            // the icon would have no size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding?.btnDateRange?.setCompoundDrawables(drawable, null, null, null)
            changechangeIndicator(-1)
        } else {
            binding?.btnDateRange?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_8c))
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_gray_calendar)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding?.btnDateRange?.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Re-runs the same achievement-then-overview chain as the first load. The spinner stops after
     * a fixed 1000 ms whether or not the queries have finished.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.queryAchievementInfo {
            if (it){
                mViewModel.queryOverviewInfo()
            }
        }
        refreshLayout.finishRefresh(1000)
    }

    /**
     * Slides the progress label along the card in proportion to the rate, which is clamped to
     * 0..100. Example: a card 1000 wide with padding 40 on each side and a label 200 wide gives
     * (1000-40-40-200)*50/100 = 360 at 50%. The method returns early when the label is wider than
     * the inner width, because the margin would then be negative.
     */
    private fun resetProgressLabel(rateValue: Int) {
        var rate = rateValue
        if (rate < 0) {
            rate = 0
        } else if (rate > 100) {
            rate = 100
        }
        val margin =
            ((binding?.cardContainer?.measuredWidth ?: 0) - (binding?.cardContainer?.paddingStart
                ?: 0) - (binding?.cardContainer?.paddingEnd ?: 0) - (binding?.txtProgress?.measuredWidth
                ?: 0)) * rate / 100
        if (margin < 0) return
        val lp = binding?.txtProgress?.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(margin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
        binding?.txtProgress?.layoutParams = lp
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNextMonth -> {
                mViewModel.setNextMonth()
            }
            R.id.btnPreMonth -> {
                mViewModel.setPreMonth()
            }
            R.id.btnDateRange -> {
                // Step 1 means the end-date picker is about to reopen, so taps are ignored until
                // that finishes.
                if (curSelectStep == 1) return
                curSelectStep = 0
                showDatePicker()
            }
            R.id.btnAchievementLabel -> {
                if (mIntroDialog == null) {
                    mIntroDialog = IntroDialog(requireContext())
                    mIntroDialog!!.setText("已完成的业绩包含:个人或团队的已收款订单金额；\n\n" +
                            "目标订单金额为定的个人目标或团队目标；")
                    mIntroDialog!!.setPopupGravity(Gravity.END)
                    // Caps the popup at three fifths of the screen, for example 648 px on a 1080
                    // px screen.
                    mIntroDialog!!.setMaxWidth(ScreenUtils.getScreenWidth() * 3 / 5)
                }
                mIntroDialog!!.offsetY = -60
                mIntroDialog?.showPopupWindow(v)
            }
            R.id.btnSelect -> {
                // Posted sticky so the selector screen can read the current subordinate tree when
                // it opens. The selector is opened even when no subordinates are available; a
                // snackbar is also shown in that case.
                if (mViewModel.subordinateEnable) {
                    EventBus.getDefault().postSticky(BusEvent(
                        EventCode.CODE_TREE_SELECTOR,
                        mViewModel.mSubordinateChooseList
                    ))
                } else {
                    mViewModel.showSnackbar("您没有可查看的下属")
                }
                SelectorGuide.openTreeSelector(mViewModel.pageKey, "选择下属", "",
                    1, 0)
            }
        }
    }

    /**
     * Handles only results whose "from" matches this view model's pageKey. A null or empty list
     * resets the view to all team members without refreshing. Otherwise the user ids are collected
     * and the display names are built as "parent-child" joined by commas, for example "A,Sales-B".
     * Then autoRefresh triggers onRefresh. Every result event is removed afterwards, including
     * those meant for other pages.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(codeData: BusEvent) {
        when (codeData.code) {
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                val map = codeData.obj as Map<*, *>
                val eventFrom = map["from"] as String
                if (eventFrom == mViewModel.pageKey) {
                    val list = map["list"] as? MutableList<Node<*>>
                    if (list == null || list.isEmpty()) {
                        binding?.txtSelectedName?.text = "全部团队"
                        mViewModel.userIds = mViewModel.allUserIds
                    } else {
                        val userIds = mutableListOf<String>()
                        var ids = ""
                        var displayName = ""
                        list.forEach { node ->
                            findAllUserId(userIds, node)
                            if (node.parent?.text.isNullOrEmpty()){
                                displayName += "${node.text},"
                            }else{
                                displayName += "${node.parent?.text}-${node.text},"
                            }
                        }
                        userIds.forEach {
                            ids += "$it,"
                        }
                        // Drops the trailing comma, so "5,7," becomes "5,7".
                        if (ids.length > 1) ids = ids.substring(0, ids.length - 1)
                        if (displayName.length > 1) displayName = displayName.substring(0, displayName.length - 1)
                        // The value "-1" is used when the selected nodes contain no users, so
                        // userIds is never left empty here.
                        if (ids.isEmpty()) ids = "-1"
                        binding?.txtSelectedName?.text = displayName
                        mViewModel.userIds = ids
                        binding?.smartRefreshLayout?.autoRefresh()
                    }
                }
                EventBus.getDefault().removeStickyEvent(codeData)
            }
        }
    }

    /**
     * Walks the tree depth first. A node of type "user" adds its own id and is not descended into.
     * Any other bean type recurses into its children. A node whose payload is not a
     * SubordinateChooseListBean is skipped along with its whole subtree.
     */
    private fun findAllUserId(ids: MutableList<String>, node: Node<*>) {
        val bean = node.t as? SubordinateChooseListBean
        if (bean != null) {
            if (bean.type == "user") {
                ids.add(node.id)
            } else {
                if (node.children != null && !node.children!!.isEmpty()) {
                    node.children?.forEach {
                        findAllUserId(ids, it)
                    }
                }
            }
        }
    }

    /**
     * State for the two-step range picker. curSelectStep is 0 while picking the start date and 1
     * while picking the end date. dateRange builds up as "start~end". minDateCalendar begins one
     * year back, becomes the chosen start date during the end step, and is reset to one year
     * before nowCalendar afterwards.
     */
    var dialog: DatePickerDialog? = null
    var curSelectStep = 0
    var dateRange = ""
    internal var minDateCalendar = Calendar.getInstance().apply { this.set(Calendar.YEAR, get(Calendar.YEAR) - 1) }
    internal var nowCalendar = Calendar.getInstance()

    /**
     * One dialog and one listener are created once and then reused. Picking a start date stores
     * it, dismisses the dialog, waits one second and reopens the dialog as the end step. Picking
     * an end date completes "start~end", writes it to the view model with filterType -1, shows the
     * loading overlay and resets the step. Dates use the form year-MM-DD, with the zero-based
     * month shifted by one: index 2 becomes "03".
     */
    internal fun showDatePicker() {
        val now = Calendar.getInstance()
        if (dialog == null) {
            dialog = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    if (curSelectStep == 0) {
                        minDateCalendar.set(year, monthOfYear, dayOfMonth)
                        view.dismiss()
                        dateRange = "$year-${format(monthOfYear + 1)}-${format(dayOfMonth)}"
                        // This scope is not tied to the fragment's lifecycle, which is why the
                        // fragment is checked with isAdded before the dialog is reopened.
                        CoroutineScope(Dispatchers.Main).launch {
                            //等待效果
                            delay(1000)
                            if (!isAdded) return@launch
                            curSelectStep = 1
                            showDatePicker()
                        }
                    } else {
                        view.dismiss()
                        dateRange = dateRange + "~" + year.toString() + "-" + format(monthOfYear + 1) + "-" + format(dayOfMonth)
                        mViewModel.customDateRange = dateRange
                        mViewModel.filterType = -1
                        binding?.loadingLayout?.visibility = View.VISIBLE
                        curSelectStep = 0
                        minDateCalendar.set(nowCalendar.get(Calendar.YEAR) - 1, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH))
                        binding?.btnDateRange?.setText(dateRange)
                    }
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        }
        // The minimum is applied again on each show, so the end picker cannot go earlier than the
        // chosen start date.
        dialog?.setMinDate(minDateCalendar)
        if (curSelectStep == 0) {
            dialog!!.setTitle("请选择开始时间")
        } else {
            dialog!!.setTitle("请选择结束时间")
        }
        // Cancelling at either step restores the button text and returns to the start step, so the
        // next tap begins a fresh range.
        dialog?.setOnCancelListener {
            if (mViewModel.customDateRange.isEmpty()) {
                binding?.btnDateRange?.text = "自定义时间段"
            } else {
                binding?.btnDateRange?.text = mViewModel.customDateRange
            }
            curSelectStep = 0
        }
        // Prevents a second show while the dialog is already attached.
        if (dialog?.isAdded == true) {
            return
        }
        dialog?.show(childFragmentManager, "my_date_range_dialog")
    }

    /**
     * Zero-pads single digits: 7 gives "07" and 12 gives "12".
     */
    internal fun format(value: Int): String {
        return if (value < 10) {
            0.toString() + value.toString()
        } else {
            value.toString()
        }
    }

    /**
     * The first call builds the adapter from this list and sets up the divider and a two-column
     * grid. Later calls only call notifyDataSetChanged on the existing adapter; the list argument
     * is not passed to it again. The loading overlay is hidden 300 ms after each update.
     */
    private fun updateList(list: List<OverviewBlockBean>) {
        if (mAdapter == null) {
            mAdapter = OverviewBlockAdapter(requireContext(), R.layout.mail_item_overview, list)
            mAdapter!!.onItemClickListener = mOnItemClickListener
            binding?.rcyGrid?.addItemDecoration(RecyclerViewItemLineDivider(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_e0
                ), 30
            ))
            binding?.rcyGrid?.layoutManager = GridLayoutManager(requireContext(), 2)
            binding?.rcyGrid?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        binding?.rcyGrid?.visibility = View.VISIBLE
        binding?.loadingLayout?.postDelayed({
            binding?.loadingLayout?.visibility = View.GONE
        }, 300)
    }

    /**
     * Long presses return true, so they are consumed and do nothing.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            jumpToList(position)
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    /**
     * The grid position is passed on as "type". In team mode the selected userIds go along too. A
     * custom range (filterType -1) is sent as filterType 0, with startTime and endTime split from
     * "start~end". If the range lacks a "~", both times are empty strings.
     */
    fun jumpToList(postionType: Int, extra: String = "") {
        val bundle = Bundle()
        if (mViewModel.currentType == 1) {
            bundle.putString("userIds", mViewModel.userIds)
            bundle.putBoolean("isMine", false)
        } else {
            bundle.putBoolean("isMine", true)
        }
        var filterType = mViewModel.filterType
        if (filterType < 0) filterType = 0
        if (filterType <= 0) {
            val range = mViewModel.customDateRange.split("~")
            var startTime = ""
            var endTime = ""
            if (range.size >= 2 && filterType <= 0) {
                try {
                    startTime = range[0]
                    endTime = range[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
        }
        bundle.putInt("filterType", filterType)
        bundle.putInt("type", postionType)
        val achievementBean = mViewModel.achievementBean
        val statisticsBean = mViewModel.statisticsBean
        if (statisticsBean != null) {
            when (postionType) {
                // Positions 6 to 9 add a ready-made label from the statistics. Positions 7 and 9
                // prefix the amount with the currency.
                6 -> bundle.putString("displayValue", "待收订单数：*" + statisticsBean.noPayOrderCount)
                7 -> bundle.putString("displayValue", "待收订单金额：*" + achievementBean?.currencyEname + " " + statisticsBean.noPayOrderAmount)
                8 -> bundle.putString("displayValue", "收款订单数：*" + statisticsBean.payOrderCount)
                9 -> bundle.putString("displayValue", "收款订单金额：*" + achievementBean?.currencyEname + " " + statisticsBean.payOrderAmount)
            }
        }
        ARouterUtils.navigation("/overview/list", bundle)
    }

    /**
     * Each date tab at index i sets filterType to i+1, so the five tabs map to 1..5 and the custom
     * range uses -1.
     */
    private val mTabs = mutableListOf("今天", "昨天", "本周", "本月", "本年")
    private val mTabsTextView = mutableListOf<TextView>()
    private val mTabsIndicator = mutableListOf<View>()
    private fun initTabs() {
        mTabsTextView.clear()
        val count = binding?.dateTabs?.childCount ?: 0
        if (count != 0) {
            for (i in 0 until count) {
                // Each child of dateTabs is cast to a FrameLayout holding the tab's TextView at
                // index 0 and its indicator at index 1.
                val flContainer = binding?.dateTabs?.getChildAt(i) as FrameLayout
                flContainer.getChildAt(0).let {
                    it as TextView
                    it.setTag(R.id.position, i)
                    it.setOnClickListener { v: View ->
                        binding?.loadingLayout?.visibility = View.VISIBLE
                        val position = v.getTag(R.id.position) as Int
                        // The loading overlay is shown before the filter changes, and updateList
                        // hides it once new blocks arrive.
                        mViewModel.filterType = position + 1
                        changechangeIndicator(position)
                    }
                    mTabsTextView.add(it)
                    flContainer.getChildAt(1).let { indicator ->
                        indicator.visibility = View.GONE
                        mTabsIndicator.add(indicator)
                    }
                }
            }
        }
        for (i in 0 until mTabsTextView.size) {
            mTabsTextView[i].text = mTabs[i]
        }
        // The first tab's indicator is shown by default and matches no other initial state set
        // here.
        mTabsIndicator[0].visibility = View.VISIBLE
    }

    /**
     * Shows only the indicator at index type. Any index out of range, such as -1 or -2, hides them
     * all.
     */
    internal fun changechangeIndicator(type: Int) {
        for (i in 0 until mTabsIndicator.size) {
            mTabsIndicator[i].visibility = View.GONE
            if (i == type) mTabsIndicator[i].visibility = View.VISIBLE
        }
    }

    /**
     * Position 0 is the personal view and position 1 is the team view. The team view without
     * subordinates swaps the content for the status layout and hides the selector button.
     */
    private val mOnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            mViewModel.curType = position
            binding?.btnSelect?.visibility = if (position == 0) View.GONE else View.VISIBLE
            if (!mViewModel.subordinateEnable && position == 1) {
                binding?.mainContent?.visibility = View.GONE
                binding?.statusLayout?.visibility = View.VISIBLE
                binding?.btnSelect?.visibility = View.GONE
            } else {
                binding?.mainContent?.visibility = View.VISIBLE
                binding?.statusLayout?.visibility = View.GONE
                if (position != 0) binding?.btnSelect?.visibility = View.VISIBLE
            }
            // Derives the tab index from filterType: filterType 3 gives indicator 2. A custom
            // range (-1) gives -2, which hides all indicators and keeps the custom button
            // highlighted.
            changechangeIndicator(mViewModel.filterType - 1)
            changeCustomRangeText(mViewModel.filterType - 1)
            // The personal view clears userIds. The team view falls back to allUserIds only when
            // nothing has been selected, so an earlier selection survives tab switches.
            if (position == 0) {
                mViewModel.userIds = ""
            } else if (mViewModel.userIds.isEmpty()) {
                mViewModel.userIds = mViewModel.allUserIds
            }
            mViewModel.queryAchievementInfo {
                if (it){
                    mViewModel.queryOverviewInfo()
                }
            }
        }

        override fun onTabReselect(position: Int) {
        }
    }
}
