package com.zl.module.mail.functions.box.unread

import android.os.Bundle
import androidx.core.os.bundleOf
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
import com.zl.module.mail.databinding.MailFragmentUnreadBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 未读邮件: the inbox's unread mails; a mail read elsewhere (event 18) leaves the list.
 */
class UnreadFragment() : BaseFragment<MailFragmentUnreadBinding>(), OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets the flags back.
    constructor(fetchAll: Boolean, needback: Boolean) : this() {
        arguments = bundleOf("fetchAll" to fetchAll, "needback" to needback)
    }

    val fetchAll: Boolean
        get() = arguments?.getBoolean("fetchAll") ?: false
    val needback: Boolean
        get() = arguments?.getBoolean("needback") ?: false

    private var mAdapter: MailAdapter? = null
    private val mViewModel: UnreadViewModel by viewModels()
    private val delegate = BoxFragmentDelegate()

    private val onItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            if (binding?.common?.smartRefreshLayout?.isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (!AccountUtils.isLogin()) {
                AccountUtils.toLogin()
                return
            }
            val list = mViewModel.mailList.value!!
            if (position in 0 until list.size) {
                //跳转到邮件详情
                val bundle = Bundle()
                bundle.putString("id", list[position].temailInfoId.toString())
                DataSourceViewModel.getViewModel().setLastMail(list[position].type, position)
                ARouterUtils.navigation("/mail/detail", bundle)
            } else {
                mViewModel.showSnackbar("数据加载中，请稍后再试")
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private fun getTitleTemplate(total: Int) = SpanUtils()
        .append("未读邮件")
        .append("（$total）")
        .setFontSize(12, true)
        .create()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.mail_fragment_unread

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)
        mViewModel.fetchAll = fetchAll
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type, needback)

        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        binding?.common?.txtMailAccount?.text = accountTitle()

        //邮件列表
        mViewModel.mailList.observe(viewLifecycleOwner) { it: MutableList<MailListBean> ->
            if (mAdapter == null) {
                mAdapter = MailAdapter(context, R.layout.mail_item_mail, it, null)
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            } else {
                mAdapter?.notifyDataSetChanged()
            }

            if (it.isEmpty()) {
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            } else {
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        }

        mViewModel.response.observe(viewLifecycleOwner) {
            binding?.common?.topbar?.setTitle(getTitleTemplate(it?.total ?: 0))
        }
        mViewModel.loadMailList(viewLifecycleOwner)
        observableToastAndSnackbar(mViewModel)
    }

    private fun accountTitle(): String {
        val currentAccount = MailServiceImpl.get().mailAccountMgr.currentAccount()
        return if (currentAccount.isNotEmpty() && !fetchAll) currentAccount else "全部邮件"
    }

    override fun enableEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_MAIL_ACCOUNT_CHANGED -> {
                binding?.common?.txtMailAccount?.text = accountTitle()
                mViewModel.reload(viewLifecycleOwner)
            }
            EventCode.CODE_MAIL_MOVE_TO_OTHER -> {
                val emailId = (event.obj as? Map<*, *>)?.get("id") as String?
                if (!emailId.isNullOrEmpty()) {
                    mViewModel.deleteMailFromLocal(emailId.toLong())
                }
            }
            EventCode.CODE_MAIL_MARK_AS_READ -> mViewModel.markAsRead(event.obj as Long)
            EventCode.CODE_MAIL_DELETED -> {
                val eId = when (val eInfoId = event.obj) {
                    is String -> if (eInfoId.isNotEmpty()) eInfoId.toLong() else 0L
                    is Long -> eInfoId
                    else -> 0L
                }
                if (eId > 0) mViewModel.deleteMailFromLocal(eId)
            }
            EventCode.CODE_MAIL_LIST_RETRY -> mViewModel.loadMailList(viewLifecycleOwner)
            EventCode.CODE_LOGOUT -> mViewModel.clear()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        refreshLayout.finishRefresh(1000)
    }
}
