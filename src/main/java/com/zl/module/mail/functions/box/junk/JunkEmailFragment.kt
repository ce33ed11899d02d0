/*
 * Shows the junk-mail list in a refreshable RecyclerView backed by JunkViewModel. Once the
 * activity is created, it sets up the toolbar, the account label and two LiveData observers, then
 * asks the view model for the first load. List emissions create the adapter once and afterwards
 * only notify it, while response emissions rewrite the count in the title. Item taps open the
 * detail route for a logged-in user, and the delete button asks for confirmation before deleting.
 * EventBus events from other screens trigger reloads, read marks, clears, refreshes or local
 * removal, and pull-to-refresh and load-more hand off to the view model.
 */
package com.zl.module.mail.functions.box.junk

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
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailFragmentJunkBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 垃圾邮件界面
 */
class JunkEmailFragment : BaseFragment<MailFragmentJunkBinding>(), OnRefreshLoadMoreListener {
    /**
     * Stays null until the first list emission; later emissions only call notifyDataSetChanged on
     * it.
     */
    private var mAdapter: MailAdapter? = null
    val mViewModel by viewModels<JunkViewModel>()

    override fun enableEventBus(): Boolean {
        return true
    }

    private val delegate = BoxFragmentDelegate()
    override fun getLayoutId() = R.layout.mail_fragment_junk

    private val onItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val dataSource = mViewModel.mailList
            val refreshLayout = binding?.common?.smartRefreshLayout
            // Taps are rejected while a refresh is running, and a position outside the current
            // list shows a snackbar instead of navigating.
            if (refreshLayout != null && refreshLayout.isRefreshing) {
                mViewModel.showToast("列表正在刷新中")
                return
            }

            // Logged-out users are sent to login instead of the detail screen.
            if (AccountUtils.isLogin()) {
                val obj = dataSource.value
                if (position < 0 || obj!!.size <= position) {
                    mViewModel.showSnackbar("数据加载中，请稍后再试")
                    return
                }

                val parameter = Bundle()
                val id = obj?.get(position)?.temailInfoId
                // The detail route receives the mail id as a string under the key "id".
                parameter.putString("id", id.toString())


                // Records the tapped mail's type and list position in the shared
                // DataSourceViewModel before navigating.
                DataSourceViewModel.getViewModel().setLastMail(obj?.get(position)?.type, position)
                ARouterUtils.navigation("/mail/detail", parameter)
            } else {
                AccountUtils.toLogin()
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private val clickCallback = object : ClickCallBack {
        override fun onItemViewClick(v: View?, position: Int) {
            // Only taps on btnDelete react, and the view model's deleteMail runs only from the
            // dialog's right button.
            if (v?.id == R.id.btnDelete) {
                SimpleDialog(requireContext())
                    .setTitle("")
                    .setMessage("确定删除当前邮件吗")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mViewModel.deleteMail(position, this@JunkEmailFragment)
                        }

                    }).showPopupWindow()
            }

        }

        override fun onItemLongClick(v: View?, position: Int) {

        }
    }

    /**
     * Appends the count in full-width brackets with the smaller font applied to that part; a total
     * of 12 gives "垃圾邮件（12）".
     */
    private fun getTitleTemplate(total: Int): SpannableStringBuilder {
        return SpanUtils().append("垃圾邮件").append("（$total）").setFontSize(12, true).create()
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears any existing toolbar menu items before the delegate sets up the toolbar.
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.writeEmail(binding?.common?.topbar, mViewModel)
        delegate.initToolbar(binding?.common?.topbar!!, mViewModel.type)
        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)



        // The title shows a count of 0 until the first response arrives.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0))
        // An empty current account shows the label "全部邮件"; onReceived repeats the same choice
        // after an account switch.
        binding?.common?.txtMailAccount?.text = if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else
            MailServiceImpl.get().mailAccountMgr.currentAccount()
        mViewModel.mailList.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<MailListBean>> {
            override fun onChanged(dataSource: List<MailListBean>?) {
                if (mAdapter == null) {
                    mAdapter = MailAdapter(context, R.layout.mail_item_mail, dataSource!!, clickCallback)
                    binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context)
                    binding?.common?.rcyList?.adapter = mAdapter
                    mAdapter!!.setOnItemClickListener(onItemClickListener)
                } else {
                    mAdapter!!.notifyDataSetChanged()
                }

                // A null or empty list shows the status layout with the empty-list text; otherwise
                // the status layout is hidden.
                if (dataSource.isNullOrEmpty()) {
                    binding?.common?.statusLayout?.visibility = View.VISIBLE
                    binding?.common?.txtLoadingText?.text = "邮件列表为空"
                } else {
                    binding?.common?.statusLayout?.visibility = View.GONE
                }

            }
        })

        mViewModel.response.observe(viewLifecycleOwner, object : Observer<MailListResponse> {
            override fun onChanged(t: MailListResponse?) {
                // A null response or a missing total falls back to 0.
                binding?.common?.topbar?.setTitle(getTitleTemplate(t?.total ?: 0))
            }

        })

        // The first load starts only after both observers are attached.
        mViewModel.loadMailList(viewLifecycleOwner)

        observableToastAndSnackbar(mViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_MAIL_ACCOUNT_CHANGED) {
            // account switched: refresh the account label and reload
            binding?.common?.txtMailAccount?.text = if (MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else
                MailServiceImpl.get().mailAccountMgr.currentAccount()
            // Reloads with the view lifecycle, so the list and title observers above receive the
            // new data.
            mViewModel.reload(viewLifecycleOwner)

        } else if (event.code == EventCode.CODE_MAIL_MARK_AS_READ) {
            // The event payload must be a Long here; any other type throws a ClassCastException.
            val mailId = event.obj as Long
            mViewModel.markAsRead(mailId)
        } else if (event.code == EventCode.CODE_MAIL_DELETED) {
            // autoRefresh makes the layout call onRefresh below through the listener set earlier.
            binding?.common?.smartRefreshLayout?.autoRefresh()
        } else if (event.code == EventCode.CODE_LOGOUT) {
            mViewModel.clear()
        } else if (event.code == EventCode.CODE_MAIL_LIST_RETRY) {
            mViewModel.loadMailList(viewLifecycleOwner)
        } else if (event.code == EventCode.CODE_MAIL_MOVE_TO_OTHER) {
            // mail moved to another folder: drop it from this list
            val map = event.obj as? Map<String, String?>
            val mailId = map?.get("id")
            val folderId: String? = map?.get("archiveFolderId")
            // Removal needs a non-empty id and a non-empty folder id other than "-1". For example,
            // {"id":"42","archiveFolderId":"5"} removes mail 42, while a folder id of "-1" or null
            // leaves the list unchanged.
            if (!mailId.isNullOrEmpty() && folderId != "-1" && !folderId.isNullOrEmpty()) {
                mViewModel.deleteMailFromLocal(mailId.toLong())
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // The load-more indicator is closed after 1000 ms, whether or not loadMore has finished by
        // then.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        // The refresh indicator is likewise closed after 1000 ms, independent of when refresh
        // completes.
        refreshLayout.finishRefresh(1000)
    }


}
