/*
 * Shows a paged list of customer reminders with pull-to-refresh and load-more, and opens a
 * customer's detail screen when a row is tapped. Setup reads a title and a reminder type from the
 * intent, observes the view model's list and loading flag, and then starts an automatic refresh
 * that queries page 1. Load-more increments the view model's page before querying, and the view
 * model adds the results to the list it holds. When the loading flag turns false, whichever
 * refresh or load-more spinner is open is closed. The customer ids sent with each query come from
 * a sticky bus event handled here.
 */
package com.zl.module.customer.functions.notice

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.CustomerListAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityNoticeListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 客户提醒列表
 */
class CustomerNoticeListActivity : BaseActivity<CustomerActivityNoticeListBinding>(),
    OnRefreshLoadMoreListener {

    // 界面适配器
    private var mAdapter: CustomerListAdapter? = null

    // 界面ViewModel
    private val mViewModel: CustomerNoticeListViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_notice_list

    override fun onActDestory() {

    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.let {
            it.topBar.setCloseListener {
                finish()
            }
            it.topBar.setTitle(intent.getStringExtra("title") ?: "客户列表")

            it.txtDesc.text = "列表为空"

        }

        mViewModel.observeList()
            .observe(this) {
                updateList(it)
            }

        // The type must be stored before autoRefresh below starts the first query, because query
        // sends it as noticeType. A missing extra gives 0.
        mViewModel.type = intent.getIntExtra("type", 0)
        mViewModel.observeLayoutLoading()
            .observe(this) {
                // Only the false value matters here: it closes an open refresh and an open
                // load-more, each after a 500 ms delay.
                if (!it) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        binding?.let {
            it.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
            it.smartRefreshLayout.autoRefresh()
        }

    }

    // 更新数据
    private fun updateList(it: List<CustomerListBean>) {
        // The adapter is built once, from the first list posted. The view model edits that same
        // list in place and posts it again, so later updates only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = CustomerListAdapter(
                this,
                R.layout.item_customer_style_1,
                it,
                true
            )
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.let {
                it.rcyList.addItemDecoration(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(this, R.color.gray_e0),
                        30
                    )
                )
                it.rcyList.adapter = mAdapter
            }
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // The empty state is driven by the adapter's data. On a refresh, a first page with no
        // records clears the list and shows statusLayout with the "列表为空" text.
        if (mAdapter?.datas?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    // 列表条目点击事件
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The position indexes the view model's live list, which is the list instance the
            // adapter was built with.
            val bean = mViewModel.observeList().value!![position]
            val bundle = Bundle()
            bundle.putString("id", bean.id.toString())
            bundle.putBoolean("isSeaCustomer", false)
            bundle.putBoolean("isSubordinateCustomer", false)
            ARouterUtils.navigation("/customer/detail", bundle)
        }

        // Returning true consumes the long press, so nothing else handles it.
        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean = true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before querying. If the request fails, the view model lowers it
        // again, so the next load-more asks for the same page.
        mViewModel.page++
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes setList clear the old items when the response arrives.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun enableEventBus(): Boolean = true

    // EventBus 事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // 用于传递id
            EventCode.CODE_CUSTOMER_LIST_DISPLAY -> {
                // The ids are joined into the view model's ids string, for example [3, 7] becomes
                // "3,7". Removing the sticky event afterwards stops it from being delivered again
                // to later subscribers.
                val list = event.obj as MutableList<Long>
                mViewModel.setIds(list)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }
}
