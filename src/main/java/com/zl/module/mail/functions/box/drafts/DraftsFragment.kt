/*
 * Shows the drafts mailbox as a pull-to-refresh list backed by DraftsViewModel. onActivityCreated
 * sets up the top bar, the account label and the LiveData observers, then starts the first load.
 * Observers build the adapter on the first list emission, toggle an empty-state panel and put the
 * server total in the title. EventBus events and refresh/load-more gestures feed back into the
 * view model, and tapping a row opens the draft in the compose screen.
 */
package com.zl.module.mail.functions.box.drafts

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailFragmentDraftsBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftsFragment : BaseFragment<MailFragmentDraftsBinding>(), OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int = R.layout.mail_fragment_drafts
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Created lazily on first access and scoped to this fragment, so getViewModel and the
     * observers all share one instance.
     */
    internal val mViewModel by viewModels<DraftsViewModel>()
    private var mAdapter: MailAdapter? = null
    /**
     * Builds the title text with the count in full-width brackets, e.g. total 3 gives 草稿箱（3）.
     */
    private fun getTitleTemplate(total: Int): SpannableStringBuilder {
        return SpanUtils()
            .append("草稿箱")
            .append("（$total）")
            .setFontSize(12, true)
            .create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Empties the top bar's menu layout before the delegate sets up the bar.
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)
        // The !! throws if the binding or top bar is null at this point.
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type)

        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // The count shows 0 until the first response arrives.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        // An empty current account means no single account is selected, so the label reads 全部邮件
        // instead of an address.
        if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) {
            binding?.common?.txtMailAccount?.text = "全部邮件"
        } else {
            binding?.common?.txtMailAccount?.text =
                MailServiceImpl.get().mailAccountMgr.currentAccount()
        }
        // The adapter is built once from the first emitted list; later emissions only call
        // notifyDataSetChanged on it and do not pass it the new list.
        mViewModel.mailList.observe(viewLifecycleOwner, Observer<List<MailListBean>> { data ->
            //开始刷新列表
            if (mAdapter == null) {
                mAdapter = MailAdapter(
                    context,
                    R.layout.mail_item_mail,
                    data,
                    clickCallback
                )
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            } else {
                mAdapter?.notifyDataSetChanged()
            }

            //刷新列表完毕
            if (data.isNullOrEmpty()) {
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            } else {
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        })
        // The title count comes from the response total and falls back to 0 when the response is
        // null.
        mViewModel.response.observe(viewLifecycleOwner, Observer<MailListResponse> { bean ->
            binding?.common?.topbar?.setTitle(getTitleTemplate(bean?.total ?: 0))
        })
        //加载邮件列表
        mViewModel.loadMailList(viewLifecycleOwner)

        observableToastAndSnackbar(mViewModel);
    }
    /**
     * 处理Eventbus发送的事件
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Events on any other code are ignored.
        when {
            event.code == EventCode.CODE_MAIL_ACCOUNT_CHANGED -> {
                // Updates the account label the same way as on creation, then reloads the list for
                // the newly selected account.
                if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) {
                    binding?.common?.txtMailAccount?.text = "全部邮件"
                } else {
                    binding?.common?.txtMailAccount?.text =
                        MailServiceImpl.get().mailAccountMgr.currentAccount()
                }
                mViewModel.reload(viewLifecycleOwner)
            }
            event.code == EventCode.CODE_CREATE_NEW_MAIL -> {
                mViewModel.reload(viewLifecycleOwner)
            }
            event.code == EventCode.CODE_SAVE_TO_DRAFT_SUCCESS -> {
                //刷新列表
                binding?.common?.smartRefreshLayout?.autoRefresh()
            }
            event.code == EventCode.CODE_MAIL_DELETED -> {
                //刷新列表
                binding?.common?.smartRefreshLayout?.autoRefresh()
            }
            event.code == EventCode.CODE_LOGOUT -> {
                //清空缓存数据
                mViewModel.clear()
            }
            event.code == EventCode.CODE_MAIL_LIST_RETRY -> {
                //加载邮件列表
                mViewModel.loadMailList(viewLifecycleOwner)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // Ends the load-more animation after 1000 ms, whether or not the load has finished.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        // Ends the refresh animation after 1000 ms; this is not tied to when the data arrives.
        refreshLayout.finishRefresh(1000)
    }
    private val delegate = BoxFragmentDelegate()
    private val onItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Taps are rejected while a refresh is running.
            if (binding?.common?.smartRefreshLayout?.isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (AccountUtils.isLogin()) {
                // The !! throws if the list LiveData has no value yet. The bounds check then
                // catches stale positions: with 3 items, position 3 gets the snackbar.
                val listSize = mViewModel.mailList.value?.size!!
                if (position < 0 || listSize <= position) {
                    mViewModel.showSnackbar("数据加载中，请稍后再试")
                } else {
                    val bundle = Bundle()
                    // The draft's id is passed as a string; a null item gives the text "null".
                    bundle.putString("id", mViewModel.mailList.value?.get(position)?.temailInfoId.toString())
                    ARouterUtils.navigation("/mail/newmail", bundle)
                }
            } else AccountUtils.toLogin()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private val clickCallback: ClickCallBack = object : ClickCallBack {
        override fun onItemViewClick(v: View?, position: Int) {
            // Only the delete button is handled, and it asks for confirmation first.
            if (v?.id == R.id.btnDelete) {
                val popup = SimpleDialog(requireContext())
                popup.setTitle("")
                    .setMessage("确定删除当前邮件吗")
                    .setLeftButton("取消",null)
                    .setRightButton("确定",
                        View.OnClickListener {
                            // Deletes the row at the position captured when the button was tapped.
                            mViewModel.deleteMail(position,this@DraftsFragment)
                        })
                    .showPopupWindow()
            }
        }

        override fun onItemLongClick(v: View?, position: Int) {

        }

    }
}
