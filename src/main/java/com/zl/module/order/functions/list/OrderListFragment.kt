/*
 * Shows a paged, pull-to-refresh list of orders for one status. The status is fed into the
 * fragment's view model. Changes to the view model's list drive the adapter, and changes to its
 * loading flag stop the refresh and load-more animations. An activity-scoped OrderQueryViewModel
 * shares the selected user ids and date filters. A change of ids reloads at once, while date
 * filters are only stored for the next query. Refresh resets the page to 1, load-more advances it,
 * and status updates arriving on EventBus are handed to the view model.
 */
package com.zl.module.order.functions.list

import android.os.Bundle
import androidx.core.os.bundleOf
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListFragment() : BaseFragment<OrderFragmentListBinding>(), OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets its status back.
    constructor(orderStatus: String) : this() {
        arguments = bundleOf("orderStatus" to orderStatus)
    }

    /**
     * Throws if there are no arguments or no status key. The fragment therefore depends on the
     * status constructor, or on the system restoring those arguments.
     */
    val orderStatus: String
        get() = requireArguments().getString("orderStatus")!!

    private val mViewModel by viewModels<OrderListFragmentViewModel>()

    private val mOnItenClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the view model's current list. updateList hands a list to the
            // adapter only once and afterwards just notifies it, so this lookup matches the rows
            // only while the view model keeps mutating that same list instance.
            val item = mViewModel.observeList().value?.get(position)
            val bundle = Bundle().apply {
                putString("id", item?.id.toString())
            }
            ARouterUtils.navigation("/order/detail", bundle)
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            // Returning true consumes the long press without doing anything.
            return true
        }

    }

    private var mAdapter: OrderListAdapter? = null

    override fun getLayoutId() = R.layout.order_fragment_list

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // Must run before the autoRefresh at the end of this method so the first query already
        // carries the status.
        mViewModel.setOrderStatus(orderStatus)
        mViewModel.observeList().observe(viewLifecycleOwner, object : Observer<List<OrderListBean>> {
            override fun onChanged(t: List<OrderListBean>) {
                updateList(t)
            }
        })
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // When loading ends, whichever animation is running is closed after a 500 ms
                // delay.
                if (!t) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })

        //监听下属Id以及时间
        val sharedVM = ViewModelProvider(requireActivity()).get(OrderQueryViewModel::class.java)
        Log.d("ShareViewModel", "fragment ShareViewModel:${sharedVM.toString()}")
        sharedVM.observeId().observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                Log.d("ShareViewModel", "Fragment收到下属id变化:${t}")
                // LiveData re-delivers its last value to a new observer, so an unchanged id is
                // ignored to avoid a duplicate reload.
                if (mViewModel.mParams.userIds == t) {
                    return
                }

                mViewModel.mParams.apply {
                    userIds = t
                    orderOwner = sharedVM.orderOwner
                }

                // Any running refresh is closed first so that autoRefresh, which starts from an
                // idle state, can begin a new query with the new ids.
                binding?.smartRefreshLayout?.apply {
                    if (isRefreshing) {
                        finishRefresh()
                    }
                }
                binding?.smartRefreshLayout?.autoRefresh()
            }
        })

        // Only updates the query parameters; no reload is started, so new dates take effect on the
        // next refresh or load-more.
        sharedVM.observeFilterData().observe(viewLifecycleOwner, object : Observer<HashMap<String, String>> {
            override fun onChanged(t: HashMap<String, String>) {
                mViewModel.apply {
                    mParams.apply {
                        // A missing key clears that bound to an empty string.
                        orderUpdateStartTime = t["startTime1"] ?: ""
                        orderUpdateEndTime = t["endTime1"] ?: ""

                        orderCreateStartTime = t["startTime2"] ?: ""
                        orderCreateEndTime = t["endTime2"] ?: ""
                    }
                    mParams.apply {
                        orderOwner = sharedVM.orderOwner
                    }
                }
            }
        })

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // Triggers the initial load through onRefresh.
        binding?.smartRefreshLayout?.autoRefresh()

    }

    override fun enableEventBus() = true

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_ORDER_STATUS -> {
                if (event.obj != null && event.obj is OrderListBean) {
                    // Only a payload of type OrderListBean is forwarded; any other payload is
                    // ignored.
                    mViewModel.update(event.obj as OrderListBean)
                }
            }
        }
    }

    /**
     * Public entry point using the same close-then-autoRefresh sequence as the id observer.
     */
    fun refresh() {
        if (binding?.smartRefreshLayout?.isRefreshing == true) {
            binding?.smartRefreshLayout?.finishRefresh()
        }
        binding?.smartRefreshLayout?.autoRefresh()
    }

    private fun updateList(list: List<OrderListBean>) {
        // The first emission builds the adapter, attaches the divider and sets the adapter once,
        // so decorations are not stacked on later updates.
        if (mAdapter == null) {
            mAdapter = OrderListAdapter(requireContext(), R.layout.order_item_list, list).apply {
                setOnItemClickListener(mOnItenClickListener)
            }
            binding?.rcyList?.apply {
                addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
                adapter = mAdapter
            }
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // An empty list shows the status layout in place of the RecyclerView.
        if (mAdapter!!.datas == null || mAdapter!!.datas.isEmpty()) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before querying. For example, after two load-mores from a fresh
        // refresh, current is 3, and onRefresh sets it back to 1.
        ++mViewModel.mParams.current
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.mParams.current = 1
        mViewModel.query()
    }
}
