package com.zl.module.mail.functions.box.examine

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
import com.zl.module.mail.databinding.MailFragmentExamineBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamineFragment : BaseFragment<MailFragmentExamineBinding>(), OnRefreshLoadMoreListener {
    // Adapter
    private var mAdapter: MailAdapter? = null
    // ViewModel
    private val mViewModel: ExamineViewModel by viewModels()

    private val delegate = BoxFragmentDelegate()

    /**
     * The second append holds the count, so a total of 7 gives a title that ends in （7）;
     * setFontSize applies to that appended count.
     */
    private fun getTitleTemplate(total: Int): SpannableStringBuilder {
        return SpanUtils()
            .append("审批邮件")
            .append("（$total）")
            .setFontSize(12, true)
            .create()
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_examine
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 撰写邮件
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)

        // 邮件列表
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type)
        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The title shows 0 until the first response arrives.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        // An empty current account means no single account is selected, so the all-mail label is
        // shown instead of an address.
        binding?.common?.txtMailAccount?.text =  if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount()

        // 监听邮件列表数据
        mViewModel.mailList.observe(viewLifecycleOwner) { mails ->
            if (mAdapter == null) {
                // The first emission creates the adapter and layout manager and attaches the click
                // listener; later emissions only refresh the existing adapter.
                mAdapter = MailAdapter(context, R.layout.mail_item_mail, mails, null)
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            } else {
                mAdapter?.notifyDataSetChanged()
            }
            // 控制缺省页显隐
            if (mails.isNullOrEmpty()) {
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            } else {
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        }

        // A null response or a null total both fall back to 0 in the title.
        mViewModel.response.observe(viewLifecycleOwner) { data ->
            binding?.common?.topbar?.setTitle(getTitleTemplate(data?.total ?: 0))
        }

        // The load starts only after both observers are attached.
        mViewModel.loadMailList(viewLifecycleOwner)
        observableToastAndSnackbar(mViewModel)
    }

    private val onItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int) {
            // Taps are ignored while a pull-to-refresh is running, because the list may be
            // replaced underneath the tapped position.
            if (binding?.common?.smartRefreshLayout != null && binding?.common!!.smartRefreshLayout.isRefreshing) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (AccountUtils.isLogin()) {
                // 当前邮件列表数据展示数量
                val listSize = mViewModel.mailList.value?.size!!
                // A position outside the current list, for example index 20 when only 20 mails (0
                // to 19) are held, shows a snackbar instead of opening a mail.
                if (position in 0 until listSize) {
                    // 跳转到邮件详情
                    val bundle = Bundle()
                    bundle.putString("id", mViewModel.mailList.value?.get(position)?.temailInfoId.toString())
                    // The mail's type and position are stored in the shared DataSourceViewModel
                    // before navigating, so the detail screen can refer back to this entry.
                    DataSourceViewModel.getViewModel().setLastMail(mViewModel.mailList.value?.get(position)?.type, position)
                    ARouterUtils.navigation("/mail/detail", bundle)
                } else {
                    mViewModel.showSnackbar("数据加载中，请稍后再试")
                }
            } else {
                AccountUtils.toLogin()
            }
        }

        // Returning false leaves long presses unconsumed.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }
    }

    /**
     * EventBus接收数据的方法
     * sticky指的是否接受粘性事件，如果是true的话，那么在注册该类之前发出的消息也能
     * 收到，而且该消息是消息队列中最新接收到的事件，如果是false的话，那么只能收到注册之后发出
     * 的事件
     * threadMode指定订阅方在哪一个线程中接受消息，这里指定了在主线程中接收
     * 属性还有priority，这个属性是用来指定订阅者接受事件的优先级
     * @param event 事件数据bean
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event : BusEvent) {
        // The type of event.obj depends on the code: a Long, a String, or a map of strings, each
        // cast as the branch expects.
        when (event.code) {
            EventCode.CODE_MAIL_ACCOUNT_CHANGED -> { // 切换当前账户
                binding?.common?.txtMailAccount?.text = if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount()
                mViewModel.reload(viewLifecycleOwner)
            }
            EventCode.CODE_MAIL_MARK_AS_READ -> { // 邮件标记为已读
                val id = event.obj as Long
                mViewModel.markAsRead(id)
            }
            EventCode.CODE_MAIL_MARK_AS_TODO -> { // 邮件标记为待处理
                val data = event.obj as Map<String, String>
                val mailId = data["mailId"] ?: ""
                val processTime = data["processTime"] ?: ""
                mViewModel.markAsTodo(mailId, processTime)
            }
            EventCode.CODE_MAIL_MARK_AS_FINISHED -> { // 邮件待处理标记处理完成
                val id = event.obj as String
                mViewModel.marsAsTodoFinish(id)
            }
            EventCode.CODE_MAIL_DELETED -> {
                // The id can arrive as a String or a Long; an empty string or any other type gives
                // 0, which the check below skips.
                val  id = when(val obj = event.obj) {
                    is String -> if (obj.isNotEmpty()) obj.toLong() else 0L
                    is Long -> obj
                    else -> 0L
                }
                if (id > 0) {
                    mViewModel.deleteMailFromLocal(id)
                }
            }
            EventCode.CODE_LOGOUT -> {
                mViewModel.clear()
            }
            EventCode.CODE_MAIL_LIST_RETRY -> {
                mViewModel.loadMailList(viewLifecycleOwner)
            }
            EventCode.CODE_MAIL_MOVE_TO_OTHER -> {
                // A safe cast is used here, so a missing or wrong-typed payload leaves id null and
                // nothing is removed.
                val data = event.obj as? Map<String, String>
                val id = data?.get("id")
                data?.get("archiveFolderId")
                if (!id.isNullOrEmpty()) {
                    mViewModel.deleteMailFromLocal(id.toLong())
                }
            }
            else -> {}
        }
    }

    /**
     * finishLoadMore(1000) closes the footer after 1000 ms whether or not the load has finished.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        refreshLayout.finishLoadMore(1000)
    }

    /**
     * As with load more, the header closes after a fixed 1000 ms rather than when the refresh
     * completes.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        refreshLayout.finishRefresh(1000)
    }

}
