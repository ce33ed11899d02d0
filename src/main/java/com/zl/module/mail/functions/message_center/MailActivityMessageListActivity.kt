/*
 * Shows the user's message list filtered by type, using a radio group, a pull-to-refresh layout
 * and a view model that holds the list. Picking a radio button sets the view model's message type
 * and calls refresh, which starts the refresh layout's automatic refresh. The view model's loading
 * flag going false ends any running refresh or load-more animation after 500 ms. Each change to
 * the message list is routed to update, which builds the adapter the first time and only notifies
 * it after that.
 */
package com.zl.module.mail.functions.message_center

import android.os.Bundle
import androidx.activity.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityMessageNoticeListBinding
import com.zl.module.mail.model.MailMsgListBean

class MailActivityMessageListActivity : BaseActivity<MailActivityMessageNoticeListBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel: MailActivityMessageListViewModel by viewModels()

    private var mAdapter: MailMessageListAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_message_notice_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.topBar?.setCloseListener { finish() }
        // Whichever of refresh and load-more is still running is closed once loading ends, so the
        // spinner does not stay on screen.
        mViewModel.observeLayoutLoading().observe(this) { loading ->
            if (!loading) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
        mViewModel.mMessageData.observe(this) {
            update(it)
        }
        // Radio ids map to the type codes 0 to 4 sent to the server, and every switch restarts the
        // refresh.
        binding?.rgType?.setOnCheckedChangeListener { _, i: Int ->
            when (i) {
                R.id.rbAll -> mViewModel.messageType = 0
                R.id.rbMail -> mViewModel.messageType = 1
                R.id.rbApprove -> mViewModel.messageType = 2
                R.id.rbSystem -> mViewModel.messageType = 3
                R.id.rbNotice -> mViewModel.messageType = 4
            }
            refresh()
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // Starts the first refresh as soon as the view is set up.
        refresh()
    }

    override fun onActDestory() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    // 刷新列表
    private fun update(datas: List<MailMsgListBean>) {
        // The adapter keeps the first list object it is given; later updates only need a notify
        // because the view model clears and refills that same object and posts it again.
        if (mAdapter == null) {
            mAdapter = MailMessageListAdapter(this, R.layout.mail_item_message_notice, datas)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    fun refresh() {
        // A refresh that is still running is ended first, so the new request starts from a layout
        // that is not refreshing.
        if (binding?.smartRefreshLayout?.isRefreshing == true) {
            binding?.smartRefreshLayout?.finishRefresh()
        }
        binding?.smartRefreshLayout?.autoRefresh()
    }
}
