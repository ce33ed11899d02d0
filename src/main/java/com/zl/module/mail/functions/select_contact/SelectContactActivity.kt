/*
 * Runs a contact picker screen: a searchable, pageable contact list plus a right-side drawer for
 * filtering by primary group, secondary group and a day count, with SelectContactViewModel doing
 * all queries and selection. afterSetContentView styles the status bar and drawer, attaches the
 * text watchers, refresh listener, tag listener and button clicks, then observes four LiveData
 * streams that redraw the tags, the finish button and the list. The adapters are built on the
 * first emission of their stream, and later emissions only call notify on them. Setup ends by
 * querying recent contacts and groups and putting "7" in the day field, which passes through the
 * day watcher to the view model.
 */
package com.zl.module.mail.functions.select_contact

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagView
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityContactSelectedBinding
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectContactActivity : BaseActivity<MailActivityContactSelectedBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Activity-scoped view model; getViewModel hands the same instance to the base class, and
     * observableToastAndSnackbar uses it for messages.
     */
    private val mViewModel by viewModels<SelectContactViewModel>()
    /**
     * Each adapter stays null until the first emission of its LiveData stream; onClick's reset
     * treats null as zero tags.
     */
    private var mPrimaryAdapter: GroupTagAdapter? = null
    private var mSecondaryAdapter: GroupTagAdapter? = null
    private var mSelectContactAdapter: SelectContactAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.mail_activity_contact_selected
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        //状态栏颜色
        StatusBarUtil.setLightMode(this)
        //抽屉打开状态栏变色
        var statusBarAlpha = 122
        // API 22 and lower keep a 122 alpha on the drawer status bar; API 23 and above use 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //>5.1.1
            statusBarAlpha = 0
        }
        StatusBarUtil.setColorForDrawerLayout(
            this, findViewById(R.id.drawerLayout),
            Color.WHITE, statusBarAlpha
        )
        //toolbar尺寸
        binding?.appbar?.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        //抽屉宽度
        val width = ScreenUtils.getRawScreenSize(this)[0] * 0.72f
        // The drawer menu takes 72% of the raw screen width, truncated by toInt: a 1080 px wide
        // screen gives 777.6, so 777 px. Setting the params back makes the changed width take
        // effect.
        binding?.menu?.getLayoutParams()?.width = width.toInt()
        binding?.menu?.setLayoutParams(binding?.menu?.getLayoutParams())
        //搜索
        binding?.edtSearch?.addTextChangedListener(searchAppWatcher)
        binding?.edtDay?.addTextChangedListener(dayInputAppWatcher)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        //分类
        binding?.primaryCategory?.setOnTagClickListener(mPrimaryTagClickListener)
        // These buttons are handed to setClick so their clicks reach onClick, which dispatches by
        // view id.
        val view: Array<View?> = arrayOf(
            binding?.btnCancel, binding?.btnConfirm, binding?.btnFilter,
            binding?.btnFinish, binding?.btnReset
        )
        setClick(*view)


        //监听一级分类
        mViewModel.primaryGroupList.observe(this) { list ->
            if (mPrimaryAdapter == null) {
                mPrimaryAdapter = GroupTagAdapter(list)
                binding?.primaryCategory?.setAdapter(mPrimaryAdapter)
            } else {
                mPrimaryAdapter!!.notifyDataChanged()
            }
        }
        //监听二级分类
        mViewModel.secondaryGroupList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // With a null or empty secondary list both the label and the tag layout are
                // hidden, so no empty section shows.
                binding?.txtSecondaryCategory?.setVisibility(View.GONE)
                binding?.secondaryCategory?.setVisibility(View.GONE)
            } else {
                binding?.secondaryCategory?.setVisibility(View.VISIBLE)
                binding?.txtSecondaryCategory?.setVisibility(View.VISIBLE)
            }
            if (mSecondaryAdapter == null) {
                mSecondaryAdapter = GroupTagAdapter(list)
                binding?.secondaryCategory?.setAdapter(mSecondaryAdapter)
            } else {
                mSecondaryAdapter!!.notifyDataChanged()
            }
        }
        //监听已选择联系人
        mViewModel.selectedContactList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding?.btnFinish?.text = getString(R.string.finish)
            } else {
                // Shows the selection count, e.g. three selected contacts give the finish text
                // followed by "(3)".
                binding?.btnFinish?.text = getString(R.string.finish) + "(" + list.size + ")"
            }
        }


        //监听联系人列表
        mViewModel.showContactList.observe(this) { list ->
            if (mSelectContactAdapter == null) {
                // The adapter, its click listener and the layout manager are set up together,
                // once; later emissions only refresh the adapter.
                mSelectContactAdapter = SelectContactAdapter(
                    this,
                    R.layout.mail_item_selected_contact, list
                )
                mSelectContactAdapter?.setOnItemClickListener(mOnItemClickedListener)
                binding?.rcyContact?.layoutManager = LinearLayoutManager(this)
                binding?.rcyContact?.adapter = mSelectContactAdapter
            } else {
                mSelectContactAdapter!!.notifyDataSetChanged()
            }

            //显示/隐藏 暂无信息
            if (list.isNullOrEmpty()) {
                // Null or an empty list shows the status layout with the no-data text in place of
                // the list.
                binding?.statusLayout?.visibility = View.VISIBLE
                binding?.txtDesc?.text = "未获取到联系人数据"
            } else {
                binding?.statusLayout?.visibility = View.GONE
            }

        }

        // Recent contacts fill the list first; the group query fills the drawer's tags.
        mViewModel.queryRecentContact(this)
        mViewModel.queryContactGroup(this)
        observableToastAndSnackbar(mViewModel)
        // Setting the text fires dayInputAppWatcher, so the view model receives "7" as its
        // starting day filter.
        binding?.edtDay?.setText("7")
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                finish()
            }

            // Resets the filter before applying the checked primary and secondary tags and the day
            // text, then queries and closes the drawer. The day text is kept within 1 to 100, or
            // empty, by the day watcher.
            R.id.btnConfirm -> {
                mViewModel.filterReset()
                val primarySelected = binding?.primaryCategory?.getSelectedList()
                val secondarySelected = binding?.secondaryCategory?.getSelectedList()
                mViewModel.setFilterGroup(primarySelected, secondarySelected)
                val days = binding?.edtDay?.text
                mViewModel.setFilterDays(days.toString())
                mViewModel.queryContactByFilter(this)
                binding?.drawerLayout?.closeDrawer(Gravity.END)
            }

            R.id.btnFilter -> {
                binding?.drawerLayout?.openDrawer(Gravity.END)
            }

            R.id.btnFinish -> {
                // The view model is told first, before the activity closes.
                mViewModel.finish()
                finish()
            }

            // Puts the day field back to "7" (which the day watcher forwards), clears the view
            // model filter, then clears the tag selections.
            R.id.btnReset -> {
                binding?.edtDay?.setText("7")
                mViewModel.filterReset()
                var primarySize = if (mPrimaryAdapter?.datas == null) {
                    0
                } else {
                    mPrimaryAdapter!!.datas!!.size
                }
                if (primarySize > 0) {
                    //取消勾选
                    val primaryCount = binding?.primaryCategory?.childCount
                    // Every checked tag is clicked, not set directly, so unchecking goes through
                    // the layout's own click handling and its selection state stays in step.
                    for (i in 0 until primaryCount!!) {
                        val tagView = binding?.primaryCategory?.get(i) as TagView
                        if (tagView.isChecked) {
                            binding?.primaryCategory?.get(i)?.performClick()
                        }
                    }

                    //默认选中第一个tag
                    val firstTagView = binding?.primaryCategory?.get(0) as TagView
                    // After the loop the first tag is clicked if it is unchecked, so the primary
                    // filter ends on index 0.
                    if (!firstTagView.isChecked) {
                        binding?.primaryCategory?.get(0)?.performClick()
                    }
                }

                // The secondary tags get the same treatment: uncheck every checked tag, then make
                // sure index 0 is checked.
                var secondarySize = if (mSecondaryAdapter?.datas == null) {
                    0
                } else {
                    mSecondaryAdapter!!.datas!!.size
                }
                if (secondarySize > 0) {
                    val secondaryCount = binding?.secondaryCategory?.childCount
                    for (i in 0 until secondaryCount!!) {
                        val tagView = binding?.secondaryCategory?.get(i) as TagView
                        if (tagView.isChecked) {
                            binding?.secondaryCategory?.get(i)?.performClick()
                        }
                    }

                    //默认选中第一个tag
                    val firstTagView = binding?.secondaryCategory?.get(0) as TagView
                    if (!firstTagView.isChecked) {
                        binding?.secondaryCategory?.get(0)?.performClick()
                    }
                }
            }


        }
    }

    /**
     * Empty text clears the day filter. Values outside 1 to 100 are rewritten to the nearest
     * bound, and the rewrite re-enters this watcher: "250" becomes "100", which then reaches
     * setFilterDays("100"); "0" becomes "1" the same way.
     */
    private var dayInputAppWatcher: AppTextWatcher? = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s == null || s.length == 0) {
                mViewModel.setFilterDays("")
                return
            }
            if (s.toString().toInt() < 1) {
                binding?.edtDay?.setText("1")
                return
            }
            if (s.toString().toInt() > 100) {
                binding?.edtDay?.setText("100")
                return
            }
            mViewModel.setFilterDays(s.toString())
        }
    }
    /**
     * Empty search text brings back the recent contacts. Any other text clears the view model's
     * current list first, then runs a fuzzy search for that text.
     */
    private var searchAppWatcher: AppTextWatcher? = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s == null || s.length == 0) {
                //显示最近联系人
                mViewModel.queryRecentContact(this@SelectContactActivity)
                return
            }
            mViewModel.clear()
            // 模糊搜索联系人
            mViewModel.searchContact(this@SelectContactActivity, s.toString())
        }
    }

    /**
     * Detaches both watchers and drops their references, so neither fires into the view model
     * while the view is torn down.
     */
    override fun onActDestory() {
        binding?.edtDay?.removeTextChangedListener(dayInputAppWatcher)
        dayInputAppWatcher = null
        binding?.edtSearch?.removeTextChangedListener(searchAppWatcher)
        searchAppWatcher = null
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(this)
        // The footer is closed after a fixed 1000 ms delay, not when loadMore's data arrives.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(this)
        // Like load more, the header closes after 1000 ms, whatever refresh does.
        refreshLayout.finishRefresh(1000)
    }

    private var mOnItemClickedListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Only the position is forwarded; the view model decides what selecting that row
                // changes.
                mViewModel.onItemClick(position)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning true consumes long presses, which do nothing.
                return true
            }
        }
    private var mPrimaryTagClickListener: TagFlowLayout.OnTagClickListener =
        object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(
                view: View?,
                i: Int,
                flowLayout: FlowLayout?
            ): Boolean {
                // The clicked primary tag index picks the secondary group list; its new emission
                // redraws or hides the secondary section.
                mViewModel.changeSecondaryList(i)
                return true
            }
        }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
