/*
 * Shows the user's points exchange records as a paged list with pull-to-refresh and load-more.
 * Both gestures set the view model's page (reset to 1 or advanced by one) and then call queryLog.
 * The view model reports back through two LiveData streams. The loading flag ends whichever
 * animation is running. The record list fills the RecyclerView or, when empty, shows the status
 * layout instead.
 */
package com.zl.module.order.functions.points.log

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.PointLogBean
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityPointExchangeLogBinding

/*
	 积分兑换记录
 */
class PointExchangeLogActivity : BaseActivity<OrderActivityPointExchangeLogBinding>(),
    OnRefreshLoadMoreListener {

    private val mViewModel by viewModels<PointExchangeLogViewModel>()
    private var mAdapter: PointExchangeLogAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_point_exchange_log
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Lets messages raised by the view model, such as request errors, appear as toasts or
        // snackbars here.
        observableToastAndSnackbar(getViewModel())

        binding?.toolbar?.setCloseListener { finish() }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        //监听列表页加载状态
        mViewModel.observeLayoutLoading().observe(this) { isLoading ->
            if (!isLoading) {
                // Only the gesture that is actually running is finished, with a 500 ms delay, once
                // the view model reports loading as false after either success or failure.
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }

        //监听日志变化
        mViewModel.observeLog().observe(this) { logs ->
            updateAdapter(logs)
        }
        // Starts the refresh animation, which calls onRefresh, so the first load takes the same
        // page-1 path as a manual pull.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.queryLog()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and the view model steps it back if the request
        // fails, so a retry asks for the same page.
        mViewModel.page += 1
        mViewModel.queryLog()
    }

    /**
     * The adapter and layout manager are created on the first emission only. Each emission carries
     * the same list instance that the view model mutates in place, which is why later emissions
     * only trigger a redraw.
     */
    private fun updateAdapter(data: List<PointLogBean>) {
        if (mAdapter == null) {
            mAdapter = PointExchangeLogAdapter(this, R.layout.order_item_point_exchange_log, data)
            binding?.rcyList?.layoutManager = LinearLayoutManager(this)
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // The empty check reads the adapter's data rather than the emitted list, so it reflects
        // what the list is displaying.
        if (mAdapter?.datas?.isNullOrEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onActDestory() {}
}
