/*
 * Shows the current user's point balance above a paged list of point log entries, using data from
 * MyPointsViewModel. Setup registers observers for the balance, the log list and the loading flag,
 * then starts both requests. Pull-to-refresh sets the view model's page back to 1 before reloading
 * the log, and load-more advances the page first. The refresh layout's indicators close only when
 * the loading flag turns false. A point exchange success event from the bus reloads just the
 * balance.
 */
package com.zl.module.order.functions.points

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gelitenight.waveview.library.WaveView
import com.jaeger.library.StatusBarUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.PointLogBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityPointsBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPointsActivity : BaseActivity<OrderActivityPointsBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel: MyPointsViewModel by viewModels()
    private var mAdapter: PointLogAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.order_activity_points
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(binding?.btnBack, binding?.btnExchange, binding?.btnRank)
        // The empty hint starts visible and stays that way until a log emission shows there are
        // entries.
        binding?.txtEmptyDesc?.visibility = View.VISIBLE
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                // Once loading ends, whichever indicator is active (refresh or load-more) is
                // closed with a 500 ms delay; each is checked first because usually only one
                // gesture is in progress.
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.waveView?.setAmplitudeRatio(0.2f)
        binding?.waveView?.setShapeType(WaveView.ShapeType.SQUARE)
        binding?.waveView?.setShowWave(true)
        // Moves the wave's shift ratio from 0 to 1 over 3 seconds at a constant speed and repeats
        // without end, so the wave scrolls continuously.
        ObjectAnimator.ofFloat(binding?.waveView, "waveShiftRatio", 0f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 3000
            interpolator = LinearInterpolator()
            start()
        }
        mViewModel.observePoint().observe(this) {
            binding?.txtPoint?.text = it.quantity.toString()
        }
        mViewModel.observeLog().observe(this) {
            updateAdapter(it)
        }
        // The balance and the log are requested in parallel; the log request uses whatever page
        // the view model holds, which is 1 at first.
        mViewModel.query()
        mViewModel.queryLog()
    }

    override fun onActDestory() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnExchange -> {
                ARouterUtils.navigation("/order/point/mall")
            }
            R.id.btnRank -> {
                ARouterUtils.navigation("/order/point/rank")
            }
        }
    }

    /**
     * Runs on the main thread, and enableEventBus returns true for this screen. Only the
     * exchange-success code is handled, and it reloads the balance but not the log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_POINT_EXCHANGE_SUCCESS) {
            mViewModel.query()
        }
    }

    private fun updateAdapter(list: MutableList<PointLogBean>) {
        // The first emission creates the adapter around the emitted list. Later emissions only
        // call notifyDataSetChanged and do not hand over the new list. This relies on the view
        // model posting the same list object each time, which it edits in place.
        if (mAdapter == null) {
            mAdapter = PointLogAdapter(this, R.layout.order_item_points_log, list)
            binding?.rcyLog?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyLog?.layoutManager = LinearLayoutManager(this)
            binding?.rcyLog?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // Checks the adapter's own data rather than the emitted list, so a refresh that returns no
        // records brings the empty hint back.
        if (mAdapter?.datas.isNullOrEmpty()) {
            binding?.txtEmptyDesc?.visibility = View.VISIBLE
        } else {
            binding?.txtEmptyDesc?.visibility = View.GONE
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the page makes the view model clear the held list before it adds the first
        // page again.
        mViewModel.page = 1
        mViewModel.queryLog()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If this page fails, the view model steps the page back so the next load-more asks for it
        // again. For example, a failed page 2 returns to 1, and the next attempt requests 2 again.
        mViewModel.page += 1
        mViewModel.queryLog()
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun setStatusBar() {
        StatusBarUtil.setDarkMode(this@MyPointsActivity)
        StatusBarUtil.setColorNoTranslucent(this@MyPointsActivity, ContextCompat.getColor(this, R.color.blue_2a))
    }
}
