/*
 * Shows a paged, pull-to-refresh list of clew records whose data and paging state live in
 * ClewListViewModel. Refresh and load-more set the page number in the ViewModel's params and call
 * query(); the observed list feeds updateList, and the loading flag ends the refresh or load
 * spinner. The title dropdown, the two sort buttons and the filter result all change the same
 * params object in place and then call autoRefresh, which goes through onRefresh. EventBus events
 * from other screens update, remove or mark single items without reloading.
 */
package com.zl.module.clew.functions.list

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivityListBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.ClewListRequestParam
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * Acts as the refresh layout's listener, so pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
class ClewListActivity : BaseActivity<ClewActivityListBinding>(), OnRefreshLoadMoreListener {
    private val mViewModel by viewModels<ClewListViewModel>()
    /**
     * Built on the first list emission; later emissions only call notifyDataSetChanged and never
     * hand the new list to this adapter.
     */
    private var mAdapter: ClewListAdapter? = null

    /**
     * Both are created together in showDropDialog, and the type listener is attached only there,
     * so the !! uses inside it hold.
     */
    private var dropdownDialog: DropdownDialog? = null
    private var mTypeDropAdapter: DropdownAdapter? = null
    private val mTypeDropItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Keeps a single checked item: clear every entry, then check the tapped one.
            mTypeDropAdapter!!.datas.forEach { it.checked = false }
            mTypeDropAdapter!!.datas[position].checked = true
            mTypeDropAdapter!!.notifyDataSetChanged()
            dropdownDialog!!.dismiss()
            binding?.topBar?.collapse()

            // The row position is used as the type value, so position 0 and 1 match the
            // DropdownMenu ids 0 and 1.
            mViewModel.setType(position)
            binding?.topBar?.setTitle(mTypeDropAdapter!!.datas[position].name)
            // Sort fields are read again after setType so the indicators match the params; a sort
            // value of 0 means the indicator points up.
            binding?.followIndicator?.isTop = mViewModel.getParams().followTimeSort == 0
            binding?.createIndicator?.isTop = mViewModel.getParams().createTimeSort == 0
            // Goes through onRefresh, which resets to page 1 before querying.
            binding?.smartRefreshLayout?.autoRefresh()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes the long press so nothing else handles it.
            return true
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Position indexes the ViewModel's current list; if that list or the bean is null,
            // navigation still happens with a null id.
            val list = mViewModel.observeList().value
            val bean = list?.get(position)
            val id = bean?.leadsId?.toString()
            ARouterUtils.navigation("/clew/detail", bundleOf("id" to id))
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.clew_activity_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Clicks on these three views are routed to onClick.
        setClick(binding?.btnFilter, binding?.btnOrderByCreateTime, binding?.btnOrderByFollowTime)
        binding?.topBar?.setTitle("我的线索")
        binding?.topBar?.setCloseListener {
            finish()
        }
        binding?.topBar?.addImageButton(R.drawable.ic_gray_add) {
            ARouterUtils.navigation("/clew/edit")
        }
        binding?.topBar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/clew/search")
        }
        // The bar is expanded here; it collapses again on item pick or when the popup is
        // dismissed.
        binding?.topBar?.setTitleClickListener {
            binding?.topBar?.expand()
            showDropDialog(binding?.topBar!!)
        }

        mViewModel.observeList().observe(this) {
            updateList(it)
        }
        // When loading ends, only the spinner that is running is finished, each after a 500 ms
        // delay.
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!)
                    binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!)
                    binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        }

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The first load also goes through onRefresh, so page 1 is queried.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    override fun onActDestory() {}

    private fun showDropDialog(anchorView: View) {
        if (dropdownDialog == null) {
            val items = mutableListOf<DropdownMenu>()
            items.add(DropdownMenu(0, "我的线索", true))
            items.add(DropdownMenu(1, "公海线索", false))

            mTypeDropAdapter = DropdownAdapter(this, R.layout.item_dropdown, items)
            mTypeDropAdapter!!.setOnItemClickListener(mTypeDropItemClickListener)
            dropdownDialog = DropdownDialog(this).apply {
                hideBg()
                setAdapter(mTypeDropAdapter!!)
                customBg(R.drawable.shadow_bottom)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(context, R.color.gray_f2), 60
                    )
                )
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        binding?.topBar?.collapse()
                    }
                })
            }
        }
        // Prevents showing the popup a second time while it is already open.
        if (dropdownDialog!!.isShowing)
            return
        dropdownDialog!!.showPopupWindow(anchorView)
    }

    /**
     * A sticky subscription also receives the last such event posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_ENTER_CLEW_DETAIL -> {
                val clewBean = event.obj as ClewListBean

                mViewModel.update(clewBean)
            }

            else -> {}
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CLEW_FILTER_RESULT -> {
                // The is-check also rules out null; a payload of another type is ignored.
                if (event.obj != null && event.obj is ClewListRequestParam) {
                    mViewModel.setParams(event.obj as ClewListRequestParam)
                    // New filters always start again from page 1.
                    mViewModel.getParams().current = 1
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }

            EventCode.CODE_CLEW_ADD -> {
                // A refresh happens only while page 1 is loaded, so a deeper scroll position is
                // not discarded.
                if (mViewModel.getParams().current == 1)
                    binding?.smartRefreshLayout?.autoRefresh()
            }

            EventCode.CODE_CLEW_MOVED -> {
                // A payload that is not a ClewListBean becomes null and is passed on as is.
                val detailBean = event.obj as? ClewListBean
                mViewModel.remove(detailBean)
            }

            EventCode.CODE_CLEW_TO_CUSTOMER_RESULT -> {
                val customId = event.obj as? String
                // Null or empty ids are skipped, so only a real id reaches markAsTransformed.
                if (!customId.isNullOrEmpty()) {
                    mViewModel.markAsTransformed(customId)
                }
            }

            else -> {}
        }
    }

    private fun updateList(list: MutableList<ClewListBean>) {
        if (mAdapter == null) {
            mAdapter = ClewListAdapter(this, R.layout.clew_item_list, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // An empty or null list shows the status layout instead of the RecyclerView; it is hidden
        // again in onRefresh.
        if (mAdapter!!.datas.isNullOrEmpty()) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFilter -> {
                // The current params object is handed to the filter screen as a bundle extra.
                ARouterUtils.navigation("/clew/filter", bundleOf("params" to mViewModel.getParams()))
            }

            R.id.btnOrderByFollowTime -> {
                binding?.followIndicator?.let {
                    // Flips the arrow, then derives the sort value from it: if isTop was false, a
                    // tap makes it true and followTimeSort becomes 0, and the next tap sets it to
                    // 1.
                    it.isTop = !it.isTop
                }
                mViewModel.getParams().followTimeSort = if (binding?.followIndicator?.isTop == true) 0 else 1
                mViewModel.getParams().current = 1
                binding?.smartRefreshLayout?.autoRefresh()
            }

            R.id.btnOrderByCreateTime -> {
                binding?.createIndicator?.let {
                    it.isTop = !it.isTop
                }
                // Same mapping as the follow-time sort: up is 0, down is 1, and the list restarts
                // at page 1.
                mViewModel.getParams().createTimeSort = if (binding?.createIndicator?.isTop == true) 0 else 1
                mViewModel.getParams().current = 1
                binding?.smartRefreshLayout?.autoRefresh()
            }

            else -> {}
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page grows before the query, so with current at 2 the request asks for page 3.
        mViewModel.getParams().current++
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The empty-state view is hidden while reloading; updateList shows it again if the new
        // list is empty.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.getParams().current = 1
        mViewModel.query()
    }
}
