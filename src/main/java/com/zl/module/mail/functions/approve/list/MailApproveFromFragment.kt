/*
 * Shows the approval list under two tabs in a pull-to-refresh layout, driven by
 * MailApproveFragmentViewModel. Setup fixes searchType to 1 and starts on statusType "0", then
 * autoRefresh triggers onRefresh, which resets page and queries, while load-more bumps page first.
 * Rows posted by the view model are bound to one adapter built on first delivery. Status changes
 * from the event bus go to update, and a tapped row opens the detail route.
 */
package com.zl.module.mail.functions.approve.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentApproveBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailApproveFromFragment : BaseFragment<MailFragmentApproveBinding>(), OnRefreshLoadMoreListener {

    private var mAdapter: MailApproveListAdapter? = null
    private val mViewModel: MailApproveFragmentViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.mail_fragment_approve

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // Only beans that arrive with this code are forwarded; other events and payload types
            // are ignored.
            EventCode.CODE_UPDATE_APPROVE_STATUS -> if (event.obj is ApproveListBean) {
                val bean = event.obj as ApproveListBean
                mViewModel.update(bean)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.segmentTabLayout?.setTabData(arrayOf("待审批", "已审批"))
        binding?.segmentTabLayout?.visibility = View.VISIBLE
        binding?.segmentTabLayout?.setOnTabSelectListener(mOnTabSelectListener)
        // When loading ends, whichever of refresh or load-more is active is finished after a 500
        // ms delay.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!)
                    binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!)
                    binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        })
        // These are set before autoRefresh below so the first query uses these filters.
        mViewModel.searchType = 1
        mViewModel.statusType = "0"
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.smartRefreshLayout?.autoRefresh()
        mViewModel.observeData().observe(viewLifecycleOwner, { approveListBeans -> updateList(approveListBeans) })
    }

    private fun updateList(data: List<ApproveListBean>) {
        // The adapter is built once around the list that the view model keeps changing in place,
        // so later deliveries only need notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = MailApproveListAdapter(requireContext(), R.layout.mail_item_approve, data)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // The empty view is held back until the first response has arrived, so the list being
        // empty before loading does not show it.
        if (mAdapter?.datas?.isEmpty() == true && !mViewModel.firstLoad) {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    private var mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            val data = mViewModel.observeData().value
            // Reads the row at the adapter position from the view model's current list and passes
            // it under the "detail" key.
            data?.get(position)?.let {
                ARouterUtils.navigation("/mail/approve_detail", bundleOf(Pair("detail", it)))
            }
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            // Returning true consumes long presses without any action.
            return true
        }
    }
    private val mOnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Tab 0 maps to statusType "0" and tab 1 to "1", the two values that update filters
            // on.
            mViewModel.statusType = position.toString()
            mViewModel.page = 1
            binding?.smartRefreshLayout?.autoRefresh()
        }

        override fun onTabReselect(position: Int) {}
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding?.statusLayout?.visibility = View.GONE
        // Resetting to 1 makes query clear the list before adding the new rows.
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If this page fails, the view model decrements page back.
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }
}
