/*
 * Shows the points mall, which is the available points balance above a two-column grid of goods.
 * The goods are loaded page by page through PointMallViewModel. Pull-to-refresh goes back to page
 * 1, and load-more moves forward a page. The view model's loading flag is what ends either
 * animation. Tapping an item opens its detail with the item id and the current balance, and an
 * exchange-success bus event reloads the balance.
 */
package com.zl.module.order.functions.points.mall

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.PointGoodsBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerSpace
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityPointMallBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PointMallActivity : BaseActivity<OrderActivityPointMallBinding>(),
    OnRefreshLoadMoreListener {
    private val mViewModel: PointMallViewModel by viewModels()
    private var mAdapter: PointGoodsAdapter? = null

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_point_mall
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.toolbar?.setCloseListener {
            finish()
        }
        setClick(binding?.btnLog)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // When loading turns false, any refresh or load-more in progress is finished with a 500 ms
        // delay. Both the success and failure paths in the view model clear this flag.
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

        mViewModel.observePoint().observe(this, Observer {
            binding?.txtPointLeft?.text = "可用积分:${it}"
        })
        // The observers are attached before each query, so the first result is received and drawn.
        mViewModel.queryMyPoint()

        mViewModel.observeGoods().observe(this, Observer {
            updateAdapter(it)
        })
        mViewModel.queryGoods()
    }

    override fun onActDestory() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLog -> {
                ARouterUtils.navigation("/order/point/exchange_log")
            }
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The position indexes the view model's current goods list directly, so it depends on
            // the grid showing that same list in the same order.
            val bean = mViewModel.observeGoods().value?.get(position)
            ARouterUtils.navigation(
                "/order/point/goods_detail", bundleOf(
                    Pair("id", bean?.id),
                    Pair("point", mViewModel.observePoint().value)
                )
            )
        }

        // Returning true consumes long presses without doing anything.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    /**
     * Runs on the main thread, so it can start a view-model query right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Event code 119 asks for the available points to be reloaded
        when (event.code) {
            EventCode.CODE_POINT_EXCHANGE_SUCCESS -> {
                mViewModel.queryMyPoint()
            }
        }
    }

    /**
     * Builds the adapter on the first emission and only refreshes it after that. The view model
     * clears and refills the same list object and posts it again, so notifying is enough.
     */
    private fun updateAdapter(list: MutableList<PointGoodsBean>) {
        if (null == mAdapter) {
            mAdapter = PointGoodsAdapter(this, R.layout.order_item_point_goods, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            // The spacing decoration and grid layout are set only here. Adding a decoration on
            // every update would stack the spacing.
            binding?.rcyList?.addItemDecoration(RecyclerSpace(20))
            binding?.rcyList?.layoutManager = GridLayoutManager(this, 2)
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // The status layout replaces the grid whenever there is no data. For example, a refresh
        // that returns zero records hides the list.
        if (mAdapter?.datas?.isNullOrEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the page to 1 makes the view model clear the list instead of appending to it.
        mViewModel.page = 1
        mViewModel.queryGoods()
    }

    /**
     * The page is advanced before the request; the view model steps it back if the request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.page++
        mViewModel.queryGoods()
    }
}
