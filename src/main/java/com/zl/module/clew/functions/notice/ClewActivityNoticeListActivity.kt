/*
 * Shows a pull-to-refresh, paged list of leads in a RecyclerView, with its data held in
 * ClewActivityNoticeListViewModel. Setup reads the title and type from the intent, observes the
 * view model's list and loading LiveData, and then starts an automatic refresh. A refresh resets
 * page to 1 and a load-more increments it; each then calls query, and the refresh or load-more
 * indicator closes once loading turns false. A sticky EventBus event supplies the id list sent
 * with every query, and tapping a row opens the detail route with that row's leadsId.
 */
package com.zl.module.clew.functions.notice

import android.content.Context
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
import com.zl.module.clew.databinding.ClewActivityNoticeListBinding
import com.zl.module.clew.functions.list.ClewListAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewActivityNoticeListActivity : BaseActivity<ClewActivityNoticeListBinding>(),
    OnRefreshLoadMoreListener {


    private val mViewModel by viewModels<ClewActivityNoticeListViewModel>()

    private var mAdapter: ClewListAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.clew_activity_notice_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(getViewModel())

        binding?.topBar?.setCloseListener {
            finish()
        }


        binding?.topBar?.setTitle(intent.getStringExtra("title") ?: "客户列表")
        val data = mViewModel.observeList()
        data.observe(this) { list ->
            updateList(list)
        }

        mViewModel.type = intent.getIntExtra("type", 0)

        mViewModel.observeLayoutLoading().observe(this) {

            // Indicators close only when loading ends, whether it succeeded or failed, after a 500
            // ms delay.
            if (!it){
                if (binding?.smartRefreshLayout!!.isRefreshing)
                    binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout!!.isLoading)
                    binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        }

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // autoRefresh fires onRefresh, so the first page is loaded through the same path as a
        // manual pull.
        binding?.smartRefreshLayout?.autoRefresh()
    }


    private fun updateList(list: List<ClewListBean>) {
        // The adapter is built once around the LiveData list itself, and the view model refills
        // and re-posts that same list object, so later updates only need notifyDataSetChanged.
        if (mAdapter == null) {
            val context: Context = this
            mAdapter = ClewListAdapter(context, R.layout.clew_item_list, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(context, R.color.gray_e0),
                    30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // An empty list shows the status layout in place of the RecyclerView.
        if (mAdapter?.datas == null || mAdapter?.datas!!.isEmpty()){
            binding?.statusLayout?.visibility= View.VISIBLE
            binding?.rcyList?.visibility= View.GONE
        }else {
            binding?.statusLayout?.visibility= View.GONE
            binding?.rcyList?.visibility= View.VISIBLE
        }
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Position indexes the view model's current list, which is the same object the
                // adapter displays.
                val item = mViewModel.observeList().value?.get(position)
                ARouterUtils.navigation("/clew/detail", bundleOf("id" to item?.leadsId?.toString()))
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return true
            }
        }


    override fun onActDestory() {

    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Sticky delivery means an event posted before this activity registered still arrives, and
     * removing it afterwards stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CLEW_LIST_DISPLAY -> {
                // setIds clears and copies, so the view model keeps its own list of ids.
                val ids = event.obj as MutableList<Long>
                mViewModel.setIds(ids)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }


    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is incremented before the request, and the view model steps it back if the request
        // fails.
        mViewModel.page++
        mViewModel.query()
    }


    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the empty state while a refresh is in progress, and updateList shows it again if
        // the new result is empty.
        binding?.statusLayout?.visibility= View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }


}
