/*
 * Shows the deleted-mail list. On activity creation it sets up the toolbar through
 * BoxFragmentDelegate and binds pull-to-refresh and load-more to the view model. It observes
 * mailList for the rows and the empty state, and response for the total shown in the title.
 * Tapping a row records the item in DataSourceViewModel and routes to the detail screen by mail
 * id. EventBus events for account switches, logout, retries and deletions keep the list current,
 * and enableEventBus returns true so they are delivered.
 */
package com.zl.module.mail.functions.box.deleted

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailFragmentDeletedBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeletedFragment : BaseFragment<MailFragmentDeletedBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel: DeletedViewModel by viewModels()
    private val delegate = BoxFragmentDelegate()
    /**
     * Created on the first mailList emission with that list. Later emissions only call
     * notifyDataSetChanged instead of passing in a new list.
     */
    private var mAdapter: MailAdapter? = null

    /**
     * Builds the label plus the count in full-width parentheses, with the count part sized 12. For
     * example, a total of 5 gives 已删除邮件（5）.
     */
    private fun getTitleTemplate(total: Int): SpannableStringBuilder {
        return SpanUtils()
            .append("已删除邮件")
            .append("（$total）").setFontSize(12, true).create()
    }

    override fun getLayoutId(): Int = R.layout.mail_fragment_deleted

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears any existing menu buttons before the delegate adds the compose and search
        // buttons.
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)
        // needback is left at its default false, so the leading button opens the main menu rather
        // than closing the screen.
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type)
        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The title shows a count of 0 until the response LiveData delivers a total.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        // An empty current account means no single account is selected, so the all-mail label is
        // shown instead.
        binding?.common?.txtMailAccount?.text =
            if (MailServiceImpl.get().mailAccountMgr.currentAccount()
                    .isEmpty()
            ) "全部邮件" else MailServiceImpl.get()
                .mailAccountMgr.currentAccount()
        mViewModel.mailList.observe(viewLifecycleOwner) {
            if (mAdapter == null) {
                mAdapter = MailAdapter(context, R.layout.mail_item_mail, it, null)
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            } else {
                mAdapter?.notifyDataSetChanged()
            }
            // A null or empty list shows the status layout with the empty-list message. Any data
            // hides it.
            if (it.isNullOrEmpty()) {
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            } else {
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        }
        mViewModel.response.observe(viewLifecycleOwner) {
            // A null response falls back to a total of 0.
            binding?.common?.topbar?.setTitle(getTitleTemplate(it?.total ?: 0))
        }
        mViewModel.loadMailList(viewLifecycleOwner)
        observableToastAndSnackbar(mViewModel)
    }

    private val onItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Taps are refused while a refresh is in progress.
                if (binding?.common?.smartRefreshLayout?.isRefreshing == true) {
                    mViewModel.showToast("列表正在刷新中")
                } else {
                    when (AccountUtils.isLogin()) {
                        true -> {
                            // The position is checked against the current list size before use.
                            // For example, size 3 accepts positions 0 to 2, and anything else
                            // shows the loading snackbar.
                            with(mViewModel.mailList.value!!) {
                                val size = this.size
                                if (position < 0 || size <= position) mViewModel.showSnackbar("数据加载中，请稍后再试")
                                else {
                                    val bundle = Bundle().apply {
                                        putString("id", this@with[position].temailInfoId.toString())
                                    }
                                    // The item's type and position are stored in the shared
                                    // DataSourceViewModel before navigating. The id goes to the
                                    // detail route as a string.
                                    DataSourceViewModel.getViewModel().setLastMail(this@with[position].type, position)
                                    ARouterUtils.navigation("/mail/detail", bundle)
                                }
                            }
                        }
                        false -> AccountUtils.toLogin()
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        }

    /**
     * Delivered on the main thread, so the handler can update binding views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_MAIL_ACCOUNT_CHANGED -> {
                binding?.common?.txtMailAccount?.text =
                    if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()
                    ) "全部邮件"
                    else MailServiceImpl.get().mailAccountMgr.currentAccount()
                // The account label is refreshed the same way as at startup, then the list is
                // reloaded for the new account.
                mViewModel.reload(viewLifecycleOwner)
            }
            // On logout the view model's list data is cleared.
            EventCode.CODE_LOGOUT -> mViewModel.clear()
            EventCode.CODE_MAIL_LIST_RETRY -> mViewModel.loadMailList(viewLifecycleOwner)
            // A deletion triggers a reload so this box shows the removed mail.
            EventCode.CODE_MAIL_DELETED -> mViewModel.reload(viewLifecycleOwner)
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // The load-more indicator closes after a fixed 1000 ms delay, not when loading actually
        // completes.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator likewise closes after a fixed 1000 ms delay.
        mViewModel.refresh(viewLifecycleOwner)
        refreshLayout.finishRefresh(1000)
    }
}
