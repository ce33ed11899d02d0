/*
 * Hosts a pull-to-refresh, load-more list of approval records backed by
 * MailApproveFragmentViewModel. The refresh layout's callbacks set the view model's page and call
 * query. The view model publishes results through observeData, which updateList turns into adapter
 * creation or a redraw. Its loading flag ends the running refresh or load-more animation.
 * Main-thread EventBus events patch single records inside the view model, and tapping a row opens
 * the detail route with the bean taken from the view model's current list.
 */
package com.zl.module.mail.functions.approve.list

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class MailApproveToFragment : BaseFragment<MailFragmentApproveBinding>(),
    OnRefreshLoadMoreListener {

    private val mViewModel: MailApproveFragmentViewModel by viewModels()
    override fun getLayoutId() = R.layout.mail_fragment_approve
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun enableEventBus() = true
    private var mAdapter :MailApproveListAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.segmentTabLayout?.visibility = View.GONE

        // When loading turns false, whichever of refresh or load-more is running is finished after
        // 500 ms. The two checks are independent.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (!b) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!) binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })

        // searchType is set before autoRefresh, so the first query already uses it.
        mViewModel.searchType = 0
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The listener is attached first because autoRefresh calls onRefresh, which resets page to
        // 1 and issues the first query.
        binding?.smartRefreshLayout?.autoRefresh()

        mViewModel.observeData().observe(viewLifecycleOwner, object : Observer<List<ApproveListBean>> {
            override fun onChanged(approveListBeans: List<ApproveListBean>) {
                updateList(approveListBeans)
            }
        })
    }

    /**
     * Events arrive on the main thread because they change view-model data that drives the list.
     * enableEventBus returning true is what subscribes this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_APPROVE_STATUS -> {
                ((event.obj) as? ApproveListBean)?.let {
                    mViewModel.update(it)
                }
            }
            EventCode.CODE_UPDATE_APPROVE_MAIL_SEND_STATUS -> {
                val id = ((event.obj) as? String)
                // A null or empty id is ignored.
                if (!id.isNullOrEmpty()) {
                    mViewModel.updateSendStatus(id)
                }
            }
        }
    }

    /**
     * The first call creates the adapter around the given list and sets the layout manager,
     * divider and adapter once. Later calls ignore the argument and only notifyDataSetChanged,
     * redrawing whatever list the adapter already holds.
     */
    private fun updateList(list: List<ApproveListBean>) {
        if (mAdapter == null) {
            mAdapter = MailApproveListAdapter(requireContext(), R.layout.mail_item_approve, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // The empty-state view appears only when the adapter's data is empty and firstLoad is
        // false. While firstLoad is true, an empty result still shows the list view.
        if (mAdapter?.datas?.isEmpty() == true && !mViewModel.firstLoad) {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The empty-state view is hidden as soon as a refresh starts, before any result arrives.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each load-more asks for the next page. For example, page 1 becomes 2 and query fetches
        // it.
        mViewModel.page += 1
        mViewModel.query()
    }

    private var mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The bean is read from the view model's current list at the clicked position, not
            // from the adapter.
            val bean = mViewModel.observeData().value?.get(position)
            bean?.run {
                ARouterUtils.navigation(
                    "/mail/approve_detail",
                    bundleOf("detail" to this)
                )
            }
        }

        // Returning true consumes the long press, so it triggers nothing further.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }
}
