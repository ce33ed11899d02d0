/*
 * Shows one paged overview list (mail, customer, opportunity or order records) chosen by the
 * integer "type" extra, with a count line, an optional highlighted summary and an optional sort
 * dropdown. getViewModel picks and caches the matching view model. The refresh layout's callbacks
 * set its page and call query, and LiveData observers push the results back into the count text,
 * the RecyclerView and the summary. Picking a sort option stores orderByType and starts a new
 * refresh. The arrow next to the sort button rotates with the dropdown, and isExpand tracks its
 * state.
 */
package com.zl.module.mail.functions.overview.list

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityOverviewListBinding

import razerdp.basepopup.BasePopupWindow

/**
 * Implements OnRefreshLoadMoreListener so that pull-to-refresh and load-more on smartRefreshLayout
 * call onRefresh and onLoadMore here.
 */
class OverviewListActivity : BaseActivity<MailActivityOverviewListBinding>(), OnRefreshLoadMoreListener {

    /**
     * True while the sort arrow is rotated to 180 degrees; expand and collapse check it so each
     * animation only runs from the opposite state.
     */
    private var isExpand = false
    private var mViewModel: OverviewListViewModel? = null
    /**
     * The dialog and its adapter are built together on the first showOrderByDialog call and reused
     * after that.
     */
    private var mOrderByDialog: DropdownDialog? = null
    private var mOrderByAdapter: DropdownAdapter? = null

    /**
     * Maps "type" 0 to 9 onto a view model class and its sub-type in pairs, so type 5, for
     * example, gives an opportunity view model with type 1. Types 6 to 9 all give order view
     * models with types 0 to 3. A missing extra defaults to 0, which is mail type 0. Any other
     * value throws. Once created, the instance is cached and returned on later calls.
     */
    override fun getViewModel(): BaseViewModel {
        if (mViewModel == null) {
            when (intent.getIntExtra("type", 0)) {
                0 -> mViewModel = OverviewMailViewModel().apply { setMailType(0) }
                1 -> mViewModel = OverviewMailViewModel().apply { setMailType(1) }
                2 -> mViewModel = OverviewCustomerViewModel().apply { setCustomerType(0) }
                3 -> mViewModel = OverviewCustomerViewModel().apply { setCustomerType(1) }
                4 -> mViewModel = OverviewOpportunityViewModel().apply { setOpportunityType(0) }
                5 -> mViewModel = OverviewOpportunityViewModel().apply { setOpportunityType(1) }
                6 -> mViewModel = OverviewOrderViewModel().apply { setOrderType(0) }
                7 -> mViewModel = OverviewOrderViewModel().apply { setOrderType(1) }
                8 -> mViewModel = OverviewOrderViewModel().apply { setOrderType(2) }
                9 -> mViewModel = OverviewOrderViewModel().apply { setOrderType(3) }
                else -> throw NullPointerException("type:${intent.getIntExtra("type", 0)} 的类型不支持")
            }
        }
        return mViewModel!!
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_overview_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // The callback runs whether or not the intent was handled: a failure only shows the
        // message. The sort button is then hidden for isMine and shown otherwise.
        mViewModel?.dealIntent(intent) { ok, msg ->
            if (!ok) {
                getViewModel().showSnackbar(msg)
            }
            if (mViewModel?.isMine == true) {
                binding?.btnOrderBy?.visibility = View.GONE
            } else {
                binding?.btnOrderBy?.visibility = View.VISIBLE
            }
        }
        setClick(binding?.btnOrderBy)
        //topBar事件
        binding?.topBar?.apply {
            //标题
            setTitle(mViewModel?.title ?: "数据列表")
            //关闭按钮事件
            setCloseListener(View.OnClickListener {
                finish()
            })
            //添加一个搜索按钮
            addImageButton(R.drawable.ic_black_search, View.OnClickListener {
                // The search screen gets the same filter extras this screen was opened with. Here
                // isMine defaults to true and the ints default to 0.
                ARouterUtils.navigation("/overview/search", Bundle().also {
                    it.putString("userIds", intent.getStringExtra("userIds"))
                    it.putBoolean("isMine", intent.getBooleanExtra("isMine", true))
                    it.putString("startTime", intent.getStringExtra("startTime"))
                    it.putString("endTime", intent.getStringExtra("endTime"))
                    it.putInt("filterType", intent.getIntExtra("filterType", 0))
                    it.putInt("type", intent.getIntExtra("type", 0))
                })
            })
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        //监听布局加载动画
        mViewModel?.observeLayoutLoading()?.observe(this, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean?) {
                if (!loading!!) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })
        mViewModel?.observeCount()?.observe(this, object : Observer<Int> {
            override fun onChanged(count: Int?) {
                binding?.txtCount?.let {
                    // The view model's template fills in the count, e.g. "共%d条数据" with 12 shows
                    // 12. The built-in template is used when the view model gives none.
                    it.text = String.format(mViewModel?.countTemplate ?: "共%d条数据", count)
                }
            }
        })
        mViewModel?.observeData()?.observe(this, object : Observer<List<*>> {
            override fun onChanged(datas: List<*>?) {
                // updateList reads the rows from the view model's adapter, not from this list, so
                // the adapter must already hold the new data.
                updateList(datas!!)
            }
        })
        mViewModel?.displayValue?.observe(this, object : Observer<String?> {
            override fun onChanged(text: String?) {
                if (text.isNullOrEmpty()) {
                    binding?.txtDisplayValue?.visibility = View.GONE
                } else {
                    // The summary is expected as "label*count". For example, "Total*12" shows
                    // "Total" followed by "12" in blue. Without a "*", or with either part empty,
                    // nothing is set and the view keeps its previous visibility.
                    val values = text.split("*")
                    var text = ""
                    var count = ""
                    if (values.size > 1) text = values[0]
                    if (values.size > 1) count = values[1]
                    if (text.isNotEmpty() && count.isNotEmpty()) {
                        binding?.txtDisplayValue?.setText(
                            SpanUtils()
                                .append(text)
                                .append(count).setForegroundColor(
                                    ContextCompat.getColor(
                                        this@OverviewListActivity,
                                        R.color.blue_2a
                                    )
                                )
                                .create()
                        )
                        binding?.txtDisplayValue?.visibility = View.VISIBLE
                    }
                }
            }
        })
        // The initial load goes through autoRefresh after 100 ms, which calls onRefresh and so
        // queries page 1.
        binding?.smartRefreshLayout?.autoRefresh(100)
    }

    /**
     * Only btnOrderBy is registered with setClick, so only that id is handled.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOrderBy -> {
                expand()
                showOrderByDialog(v)
            }
        }
    }

    /**
     * On the first call the adapter is still unset, so the divider and adapter are added exactly
     * once. Later calls only notify a change. When the adapter has no rows, statusLayout replaces
     * the list.
     */
    private fun updateList(datas: List<*>) {
        if (binding?.rcyList?.adapter == null) {
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_e0
                    ), 30
                )
            )
            // The item click listener is attached before the adapter is given to the RecyclerView.
            mViewModel?.getAdapter(this)?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.adapter = mViewModel?.getAdapter(this)
        } else {
            binding?.rcyList?.adapter!!.notifyDataSetChanged()
        }
        if (mViewModel?.getAdapter(this)?.datas?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onActDestory() {
        // Once this is null, every later mViewModel?. call in the refresh and click handlers does
        // nothing.
        mViewModel = null
    }

    /**
     * Advances the page before querying, so after showing page 2 the next load asks for page 3.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel?.apply {
            this.page = this.page + 1
        }
        mViewModel?.query()
    }

    /**
     * Resets to the first page; the view model is expected to replace its rows rather than append
     * to them.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel?.page = 1
        mViewModel?.query()
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            mViewModel?.onItemClick(position, this@OverviewListActivity)
        }

        // Long presses are consumed and do nothing.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    private val mOrderByItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Collapsing here and again in the dialog's dismiss listener is harmless: the isExpand
            // guard makes the second call a no-op.
            collapse()
            mOrderByAdapter!!.apply {
                // Clears every check before setting the chosen one, so exactly one option stays
                // checked.
                for (item in datas) {
                    item.checked = false
                }
                datas[position].checked = true
            }.notifyDataSetChanged()
            mOrderByDialog!!.dismiss()
            binding?.txtOrderBy?.text = mOrderByAdapter!!.datas[position].name
            // Position 0 (by time) sets orderByType 0 and position 1 (by subordinate) sets 1.
            // Other positions leave it unchanged.
            when (position) {
                0 -> mViewModel?.orderByType = 0
                1 -> mViewModel?.orderByType = 1
            }
            // Jumps back to the top and refreshes, so the new order is loaded from page 1.
            binding?.rcyList?.scrollTo(0, 0)
            binding?.smartRefreshLayout?.autoRefresh()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    /**
     * Builds the two-option menu on first use, with "by time" checked by default and the width
     * capped at a third of the screen. A second tap while the popup is showing returns early and
     * does not reopen it.
     */
    private fun showOrderByDialog(anchorView: View?) {
        if (mOrderByDialog == null) {
            val menus: MutableList<DropdownMenu> = ArrayList()
            menus.add(DropdownMenu(0, "按时间排序", true))
            menus.add(DropdownMenu(1, "按下属排序", false))
            mOrderByAdapter = DropdownAdapter(this, R.layout.item_dropdown, menus)
            mOrderByDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setAdapter(mOrderByAdapter!!)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_f2
                        ), 10
                    )
                )
                // A dismiss from outside the list, such as a tap outside the popup, also rotates
                // the arrow back.
                onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        collapse()
                    }
                }
                // For example, on a 1080-pixel-wide screen the popup is at most 360 pixels wide.
                setMaxWidth(ScreenUtils.getScreenWidth() / 3)
            }
            mOrderByAdapter!!.setOnItemClickListener(mOrderByItemClickListener)
        }
        if (mOrderByDialog!!.isShowing) {
            return
        }
        mOrderByDialog!!.showPopupWindow(anchorView)
    }

    fun expand() {
        if (isExpand) return
        // Rotates from 0 to 180 degrees around the icon's centre. fillAfter keeps the final angle
        // after the 300 ms animation ends.
        val animation = RotateAnimation(
            0f, 180f, binding?.imgOrderBy!!.width / 2f, binding?.imgOrderBy!!.height / 2f
        )
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        animation.fillAfter = true
        binding?.imgOrderBy?.startAnimation(animation)
        isExpand = true
    }

    fun collapse() {
        if (!isExpand) return
        // Goes from 180 to 360 rather than back to 0, so the arrow keeps turning the same way and
        // ends looking as it started.
        val animation = RotateAnimation(
            180f, 360f, binding?.imgOrderBy!!.width / 2f, binding?.imgOrderBy!!.height / 2f
        )
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        animation.fillAfter = true
        binding?.imgOrderBy?.startAnimation(animation)
        isExpand = false
    }

}
