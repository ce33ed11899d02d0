package com.zl.module.mail.functions.box.todo

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailFragmentTodoBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodoFragment() : BaseFragment<MailFragmentTodoBinding>(), OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets the flags back.
    constructor(fetchAll: Boolean, needback: Boolean) : this() {
        arguments = bundleOf("fetchAll" to fetchAll, "needback" to needback)
    }

    /**
     * Each read goes back to the arguments, so missing arguments or a missing key give false.
     */
    val fetchAll: Boolean
        get() = arguments?.getBoolean("fetchAll") ?: false
    val needback: Boolean
        get() = arguments?.getBoolean("needback") ?: false

    private var mAdapter: MailAdapter? = null
    private val mViewModel: TodoViewModel by viewModels()
    private val delegate = BoxFragmentDelegate()

    private val onItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // While a pull-to-refresh is running, a tap only shows a toast and opens nothing.
            if (binding?.common?.smartRefreshLayout?.isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (!AccountUtils.isLogin()) {
                AccountUtils.toLogin()
                return
            }
            // The position is range-checked against the current list. For example, position 3 in a
            // list of 3 items goes to the snackbar branch instead of indexing past the end.
            var index = position
            val list = mViewModel.mailList.value!!
            val size = list.size
            if (index in 0 until size) {
                //跳转到邮件详情
                val bundle = Bundle()
                bundle.putString("id", list[position]?.temailInfoId.toString())
                // Records the opened mail's type and position in the shared DataSourceViewModel
                // before navigating.
                DataSourceViewModel.getViewModel().setLastMail(list[position]?.type, position)
                ARouterUtils.navigation("/mail/detail", bundle)
            } else {
                mViewModel.showSnackbar("数据加载中，请稍后再试")
                return
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private val mClickCallback = object : ClickCallBack {
        override fun onItemViewClick(v: View?, position: Int) {
            when (v?.id) {
                R.id.btnFinish -> {
                    mViewModel.setFinished(this@TodoFragment, mViewModel.mailList.value?.get(position)?.temailInfoId.toString())
                }
                R.id.btnDelete -> {
                    // Deletion runs only from the dialog's right button, which passes the clicked
                    // position to deleteMail.
                    SimpleDialog(requireContext())
                        .setTitle("")
                        .setMessage("确定删除当前邮件吗")
                        .setLeftButton("取消", null)
                        .setRightButton("确定") { mViewModel.deleteMail(position, this@TodoFragment) }
                        .showPopupWindow()
                }
            }
        }

        override fun onItemLongClick(v: View?, position: Int) {}
    }

    /**
     * Builds the toolbar title, for example "（5）" after the label when total is 5, with
     * setFontSize(12, true) applied to the count part.
     */
    private fun getTitleTemplate(total: Int) = SpanUtils()
        .append("待处理邮件")
        .append("（$total）")
        .setFontSize(12, true)
        .create()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.mail_fragment_todo

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Empties the menu so that writeEmail adds its entry to a clean layout.
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)
        // This must happen before loadMailList below, so that the first load already uses the
        // right fetchAll.
        mViewModel.fetchAll = fetchAll
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type, needback)

        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The title shows a count of 0 until the first response arrives.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        binding?.common?.txtMailAccount?.text = accountTitle()

        //邮件列表
        mViewModel.mailList.observe(viewLifecycleOwner) { it: MutableList<MailListBean> ->
            if (mAdapter == null) {
                // The adapter is built once, with the first list instance. Later emissions only
                // call notifyDataSetChanged, so new contents show only if that same list object
                // was changed.
                mAdapter = MailAdapter(context, R.layout.mail_item_mail, it, mClickCallback)
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            } else {
                mAdapter?.notifyDataSetChanged()
            }

            // An empty list shows the status layout with the empty-list message. Otherwise the
            // layout is hidden.
            if (it.isEmpty()) {
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            } else {
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        }

        // 邮件响应
        mViewModel.response.observe(viewLifecycleOwner) {
            // A null response or a null total shows as 0.
            val total = it?.total ?: 0
            binding?.common?.topbar?.setTitle(getTitleTemplate(total))//标题
        }
        mViewModel.loadMailList(viewLifecycleOwner)
        observableToastAndSnackbar(mViewModel)
    }

    private fun accountTitle(): String {
        val currentAccount = MailServiceImpl.get().mailAccountMgr.currentAccount()
        // The account address is shown only when one is set and this screen is not fetching all
        // accounts. Otherwise the all-mail label is shown.
        return if(currentAccount.isNotEmpty() && !fetchAll){
            currentAccount
        }else{
            "全部邮件"
        }

    }

    /**
     * Turning this on registers the fragment with EventBus, so that onReceived gets BusEvents.
     */
    override fun enableEventBus(): Boolean = true

    /**
     * Runs on the main thread, so the handlers can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_MAIL_ACCOUNT_CHANGED -> {
                binding?.common?.txtMailAccount?.text = accountTitle()
                mViewModel.reload(viewLifecycleOwner)
            }
            EventCode.CODE_MAIL_MOVE_TO_OTHER -> {
                // A move event carries a Map whose "id" entry is the mail id as a String. A
                // non-Map payload or an empty id leaves the list unchanged.
                val id = event.obj as? Map<*, *>
                val emailId = id?.get("id") as String?
                val folderId = id?.get("archiveFolderId") as String?
                if (!emailId.isNullOrEmpty()) {
                    mViewModel.deleteMailFromLocal(emailId.toLong())
                }
            }
            EventCode.CODE_MAIL_MARK_AS_READ -> mViewModel.markAsRead(event.obj as Long)
            EventCode.CODE_MAIL_MARK_AS_FINISHED -> mViewModel.marsAsTodoFinish(event.obj as String)
            EventCode.CODE_MAIL_DELETED -> {
                // Accepts either payload type. For example, "42" gives 42L, while "" or any other
                // type gives 0L, and only ids above zero are removed locally.
                val eId = when (val eInfoId = event.obj) {
                    is String -> if (eInfoId.isNotEmpty()) eInfoId.toLong() else 0L
                    is Long -> eInfoId
                    else -> 0L
                }
                if (eId > 0) mViewModel.deleteMailFromLocal(eId)
            }
            // Marking a mail as to-do reloads the whole list instead of inserting the item
            // locally.
            EventCode.CODE_MAIL_MARK_AS_TODO -> mViewModel.reload(viewLifecycleOwner)
            EventCode.CODE_MAIL_LIST_RETRY -> mViewModel.loadMailList(viewLifecycleOwner)
            EventCode.CODE_LOGOUT -> mViewModel.clear()
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // Closes the load-more indicator after a 1000 ms delay, whether or not loadMore has
        // finished.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        // The refresh indicator is closed the same way, after 1000 ms.
        refreshLayout.finishRefresh(1000)
    }

}
