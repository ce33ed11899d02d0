package com.zl.module.mail.functions.message_center

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityMsgCenterBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailMsgCenterActivity : BaseActivity<MailActivityMsgCenterBinding>(), OnRefreshLoadMoreListener {

    private var mAdapter: MailMsgAdapter? = null
    private val mViewModel by viewModels<MailMsgCenterViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_msg_center
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        binding?.toolbar?.setCloseListener { this@MailMsgCenterActivity.finish() }
        setClick(binding?.btnReadAll)
        observableToastAndSnackbar(mViewModel)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // Each refresh signal recomputes the read-all button and the unread/total counter from the
        // view model.
        mViewModel.needRefresh().observe(this, {
            val isAllRead = mViewModel.isAllRead()
            binding?.btnReadAll?.visibility = if (isAllRead) View.GONE else View.VISIBLE
            binding?.txtCount?.text = getString(
                R.string.msg_count_tmpl,
                mViewModel.unReadCount, mViewModel.totalCount
            )
        })

        mViewModel.getMsgList().observe(this, {
            // The adapter is built once, around the first list emitted. Later emissions only
            // notify, so they show up only if they change that same list.
            if (mAdapter == null) {
                mAdapter = MailMsgAdapter(this@MailMsgCenterActivity, R.layout.mail_item_msg_center, it)
                mAdapter!!.setOnItemClickListener(onItemClickListener)
                binding?.rcyMsg?.addItemDecoration(RecyclerViewItemLineDivider(this))
                binding?.rcyMsg?.layoutManager = LinearLayoutManager(this@MailMsgCenterActivity)
                binding?.rcyMsg?.adapter = mAdapter
            }
            mAdapter!!.notifyDataSetChanged()
        })

        // This calls onRefresh through the listener set above, so the first page loads on open.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    private val onItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val isRefreshing = binding?.smartRefreshLayout?.isRefreshing
            // Clicks are refused while refreshing, since a position may not match the list being
            // reloaded.
            if (isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            mViewModel.onItemClick(position, this@MailMsgCenterActivity)
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning false leaves long presses unconsumed.
            return false
        }

    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnReadAll) {
            mViewModel.markAllAsRead(this@MailMsgCenterActivity)
        }
    }

    override fun onActDestory() {}

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        // Only events with code 34 are handled, and their obj must be an Int, or the cast throws
        // ClassCastException.
        if (event.code == EventCode.CODE_UPDATE_LOCAL_MSG_READ_STATE) {
            mViewModel.markAsReadLocal(event.obj as Int)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(this)
        // The footer closes 1000 ms after the request starts, whether or not the load has
        // finished.
        refreshLayout.finishLoadMore(1000);
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(this)
        // The refresh indicator closes after a fixed 1000 ms, so the isRefreshing check in item
        // clicks only covers that window, not the request itself.
        refreshLayout.finishRefresh(1000);
    }

}
