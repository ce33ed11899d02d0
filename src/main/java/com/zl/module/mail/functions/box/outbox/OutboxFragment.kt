/*
 * Shows the outbox mail list for the current mail account, backed by OutboxViewModel. Once the
 * view exists, it wires the top bar and pull-to-refresh, observes the mail list and the response,
 * then starts the first load. The list observer builds the adapter once, and the response observer
 * keeps the total in the title. Bus events on the main thread reload, edit or clear the view
 * model's list.
 */
package com.zl.module.mail.functions.box.outbox

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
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
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailFragmentOutboxBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutboxFragment : BaseFragment<MailFragmentOutboxBinding>(), OnRefreshLoadMoreListener {

    private var mAdapter: MailAdapter? = null
    private val mViewModel: OutboxViewModel by viewModels()
    private val delegate = BoxFragmentDelegate()

    /**
     * Builds the top bar title as the box label followed by the total in brackets. Only the
     * bracketed count gets setFontSize(12, true), so a total of 5 appends "（5）" in that size.
     */
    private fun getTitleTemplate(total: Int): SpannableStringBuilder {
        return SpanUtils().append("发件箱")
            .append("（${total}）").setFontSize(12, true).create()
    }

    private val onItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Taps are refused with a toast while a pull-to-refresh is in progress.
            if (binding?.common?.smartRefreshLayout?.isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }

            if (AccountUtils.isLogin()) {
                val mailList = mViewModel.mailList.value
                val size = mailList?.size!!
                // The position is checked against the view model's current list rather than the
                // adapter. A tap on a row the list no longer has gets a snackbar instead of
                // opening a mail.
                if (position in 0 until size) {
                    val bundle = Bundle()
                    bundle.putString("id", mailList?.get(position)?.temailInfoId.toString())
                    // The mail's type and position are stored in the shared DataSourceViewModel
                    // before navigating. The detail route receives only the id, as a string under
                    // "id".
                    DataSourceViewModel.getViewModel().setLastMail(mailList?.get(position)?.type, position)
                    ARouterUtils.navigation("/mail/detail", bundle)
                } else {
                    mViewModel.showSnackbar("数据加载中，请稍后再试")
                }
            } else {
                AccountUtils.toLogin()
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_outbox
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The menu is emptied first, so the top bar holds only what the delegate adds next.
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()

        delegate.writeEmail(binding?.common?.topbar, mViewModel)

        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type)

        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // The title shows a count of 0 until a response arrives.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))

        // An empty current account shows the all-mail label instead of an account; the
        // account-changed event repeats this choice.
        binding?.common?.txtMailAccount?.text = (if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount())

        mViewModel.mailList.observe(viewLifecycleOwner, object : Observer<List<MailListBean>> {
            override fun onChanged(mailList: List<MailListBean>) {
                // Only the first emission creates the adapter and sets the layout manager and
                // click listener. Later emissions just call notifyDataSetChanged.
                if (mAdapter == null) {
                    mAdapter = MailAdapter(context, R.layout.mail_item_mail, mailList, null)
                    binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                    binding?.common?.rcyList?.adapter = mAdapter
                    mAdapter!!.setOnItemClickListener(onItemClickListener)
                } else {
                    mAdapter?.notifyDataSetChanged()
                }

                // An empty list shows the status layout with an empty-list message, and any
                // content hides it.
                if (mailList.isNullOrEmpty()) {
                    binding?.common?.statusLayout?.visibility = View.VISIBLE
                    binding?.common?.txtLoadingText?.text = "邮件列表为空"
                } else {
                    binding?.common?.statusLayout?.visibility = View.GONE
                }
            }
        })

        mViewModel.response.observe(viewLifecycleOwner, object : Observer<MailListResponse?> {
            override fun onChanged(response: MailListResponse?) {
                // A null response falls back to 0 in the title.
                binding?.common?.topbar?.setTitle(getTitleTemplate(response?.total ?: 0))
            }
        })

        mViewModel.loadMailList(viewLifecycleOwner)

        observableToastAndSnackbar(mViewModel)
    }

    /**
     * Dispatches on the event code. An account change updates the label and reloads. New mail
     * reloads, and retry loads again. To-do marks are passed to the view model. Delete and move
     * remove the mail locally, and logout clears the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_MAIL_ACCOUNT_CHANGED) {
            binding?.common?.txtMailAccount?.text = (if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount())
            mViewModel.reload(viewLifecycleOwner)
        } else if (event.code == EventCode.CODE_CREATE_NEW_MAIL) {
            mViewModel.reload(viewLifecycleOwner)
        } else if (event.code == EventCode.CODE_MAIL_MARK_AS_TODO) {
            // A missing mailId or processTime is passed on as an empty string.
            val map = event.obj as Map<String, String>
            mViewModel.markAsTodo(map["mailId"] ?: "", map["processTime"] ?: "")
        } else if (event.code == EventCode.CODE_MAIL_MARK_AS_FINISHED) {
            val mailId = event.obj as String
            mViewModel.marsAsTodoFinish(mailId)
        } else if (event.code == EventCode.CODE_MAIL_DELETED) {
            // The id may arrive as a String or a Long. "42" becomes 42 and is removed, while an
            // empty string or any other type leaves 0 and nothing is removed.
            var mailId: Long = 0
            if (event.obj is String) {
                val tmpStr = event.obj as String
                mailId = if (!TextUtils.isEmpty(tmpStr)) {
                    tmpStr.toLong()
                } else 0
            } else if (event.obj is Long) {
                mailId = event.obj as Long
            }
            if (mailId > 0) {
                mViewModel.deleteMailFromLocal(mailId)
            }
        } else if (event.code == EventCode.CODE_LOGOUT) {
            mViewModel.clear()
        } else if (event.code == EventCode.CODE_MAIL_LIST_RETRY) {
            mViewModel.loadMailList(viewLifecycleOwner)
        } else if (event.code == EventCode.CODE_MAIL_MOVE_TO_OTHER) {
            // A payload that is not a map gives null data. Only "id" is used, and the mail is just
            // removed from the local list.
            val data: Map<String, String>? = event.obj as? Map<String, String>
            val mailId = data?.get("id")?.orEmpty()
            val opType = data?.get("archiveFolderId")?.orEmpty()
            if (!mailId.isNullOrEmpty()) {
                mViewModel.deleteMailFromLocal(mailId.toLong())
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // The indicator is finished with 1000 right after the request starts, not when the page
        // arrives; onRefresh does the same.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        refreshLayout.finishRefresh(1000)
    }

    /**
     * Returning true opts this fragment into the base class's event bus handling, which onReceived
     * needs.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
