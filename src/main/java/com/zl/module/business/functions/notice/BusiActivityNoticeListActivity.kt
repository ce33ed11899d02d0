/*
 * Shows a paged, pull-to-refresh list of records from the view model and opens a detail route when
 * a row is tapped. The intent supplies the title and a type, and an initial auto-refresh loads the
 * first page. Refresh resets the page to 1, and load-more increments it before each query. A
 * sticky bus event supplies the id list the query filters by and is removed once it is consumed.
 * When loading ends, any running refresh or load-more animation is closed, and an empty list
 * switches to the status view.
 */
package com.zl.module.business.functions.notice

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityNoticeListBinding
import com.zl.module.business.functions.list.BusiListAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiActivityNoticeListActivity : BaseActivity<BusiActivityNoticeListBinding>(),
    OnRefreshLoadMoreListener {
    private val mViewModel by viewModels<BusiActivityNoticeListViewModel>()
    private var mAdapter: BusiListAdapter? = null

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.busi_activity_notice_list
    }

    /**
     * The listener is attached before autoRefresh, so the first load goes through onRefresh just
     * like a manual pull.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.topBar?.setCloseListener { finish() }
        // When the intent has no title, the fixed default text is shown.
        binding?.topBar?.setTitle(intent.getStringExtra("title") ?: "客户列表")
        mViewModel.observeList().observe(this) {
            updateList(it)
        }
        mViewModel.type = intent.getIntExtra("type", 0)
        // Only the switch to not-loading matters here, and it fires after both success and
        // failure. The 500 ms delay keeps the header or footer visible briefly before it closes.
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.smartRefreshLayout?.autoRefresh()
    }

    /**
     * The adapter is built once, around the list instance held by the view model's LiveData. Later
     * pages change that same instance, so notifyDataSetChanged is enough.
     */
    private fun updateList(list: MutableList<BusiDetailBean>) {
        if (mAdapter == null) {
            mAdapter = BusiListAdapter(this@BusiActivityNoticeListActivity, R.layout.busi_item_list, list)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this@BusiActivityNoticeListActivity, R.color.gray_e0),
                    30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // An empty list swaps the recycler for the status layout. For example, a refresh that
        // returns no records clears the old rows and ends up here.
        if (mAdapter != null && mAdapter!!.datas != null && mAdapter!!.datas.isEmpty()) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the view model's list, which is the instance the adapter
            // displays.
            val item = mViewModel.observeList().value?.get(position)
            ARouterUtils.navigation(
                "/busi/detail",
                bundleOf(
                    "id" to item?.id,
                    "userId" to item?.userId
                )
            )
        }

        // Returning true consumes the long press, so it has no effect.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    /**
     * Because the event is sticky, ids posted before this activity registered are still delivered.
     * Removing the event stops it from being delivered again later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_BUSI_LIST_DISPLAY -> {
                // The event payload is expected to be the id list for the query.
                val list = event.obj as MutableList<Long>
                mViewModel.setIds(list)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented first. If the query fails, the view model steps it back.
        mViewModel.page++
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The status view is hidden while refreshing. updateList shows it again only if the result
        // is empty.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun onActDestory() {
    }
}
