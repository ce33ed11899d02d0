package com.zl.module.mail.functions.box.inbox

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
import com.zl.module.mail.databinding.MailFragmentInboxBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.functions.box.BoxFragmentDelegate
import com.zl.module.mail.model.MailCountStatistics
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InboxFragment :BaseFragment<MailFragmentInboxBinding>(),OnRefreshLoadMoreListener {
    private val mViewModel:InboxViewModel by viewModels()
    private var mAdapter:MailAdapter? = null
    var mCountBean:MailCountStatistics? = null
    private val delegate = BoxFragmentDelegate()
    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_inbox
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.common?.topbar?.getMenuLayout()?.removeAllViews()
        delegate.run {
            writeEmail(binding?.common?.topbar,mViewModel)
            initToolbar(binding?.common?.topbar, mViewModel.type)
        }
        binding?.common?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // A placeholder title of 0/0 until counts and the first response arrive.
        binding?.common?.topbar?.setTitle(getTitleTemplate(0,0))
        // An empty current account means the list covers all accounts.
        binding?.common?.txtMailAccount?.text = if(MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount()

        mViewModel.mailList.observe(viewLifecycleOwner, Observer {
            // The adapter is built once with the first list instance; later emissions only call
            // notifyDataSetChanged, so the ViewModel must keep mutating that same list for updates
            // to show.
            if (mAdapter == null){
                mAdapter = MailAdapter(context, R.layout.mail_item_mail, it, null)
                binding?.common?.rcyList?.layoutManager = LinearLayoutManager(context) //布局管理器
                binding?.common?.rcyList?.adapter = mAdapter
                mAdapter!!.setOnItemClickListener(onItemClickListener)
            }else{
                mAdapter?.notifyDataSetChanged()
            }

            if (it.isNullOrEmpty()){
                binding?.common?.statusLayout?.visibility = View.VISIBLE
                binding?.common?.txtLoadingText?.text = "邮件列表为空"
            }else{
                binding?.common?.statusLayout?.visibility = View.GONE
            }
        })


        mViewModel.response.observe(viewLifecycleOwner, Observer {
            // The unread part reads mCountBean, which may still be null here, showing 0 until the
            // sticky count event arrives.
            binding?.common?.topbar?.setTitle(getTitleTemplate(mCountBean?.unReadNumber ?: 0,it?.total ?: 0))
        })
        DataSourceViewModel.getViewModel().setLastMail(1,-1)
        mViewModel.loadMailList(viewLifecycleOwner)
        observableToastAndSnackbar(mViewModel)
    }

    private val onItemClickListener:MultiItemTypeAdapter.OnItemClickListener = object :MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int) {
            // A click during refresh is refused because the position may point into a list that is
            // about to be replaced.
            if (binding?.common?.smartRefreshLayout?.isRefreshing == true){
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (AccountUtils.isLogin()){
                val mails = mViewModel.mailList.value

                // Throws NullPointerException if the list has not been posted yet; the bounds
                // check below only guards a stale position against a shorter list.
                val size = mails?.size!!
                if (position < 0 || size <= position){
                    mViewModel.showSnackbar("数据加载中，请稍后再试")
                    return
                }
                val bean = mails?.get(position)
                val bundle = Bundle()
                bundle.putString("id",bean?.temailInfoId.toString())

                // Records the clicked mail's type and index before navigating; the list setup also
                // resets this to type 1 with index -1, meaning no mail chosen.
                DataSourceViewModel.getViewModel().setLastMail(bean?.type,position)

                ARouterUtils.navigation("/mail/detail",bundle)
            }else{
                AccountUtils.toLogin()
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }

    }

    /**
     * Example: unread 3, total 40 gives "收件箱（3/40）", with the bracket part at 12sp.
     */
    private fun getTitleTemplate(unread:Int,total:Int): SpannableStringBuilder {
         return SpanUtils()
             .append("收件箱")
             .append("（${unread}/${total}）")
        .setFontSize(12,true)
        .create()
    }


    override fun enableEventBus(): Boolean {
        return true
    }



    @Subscribe(sticky = false,threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent){
        if (event.code == EventCode.CODE_MAIL_ACCOUNT_CHANGED){
            binding?.common?.txtMailAccount?.text = if(MailServiceImpl.get().mailAccountMgr.currentAccount().isEmpty()) "全部邮件" else MailServiceImpl.get().mailAccountMgr.currentAccount()
            mViewModel.reload(viewLifecycleOwner)
        }else if (event.code == EventCode.CODE_MAIL_MARK_AS_READ){
            // Unchecked cast: a payload that is not a Long throws ClassCastException on the main
            // thread.
            val id = event.obj as Long
            mViewModel.markAsRead(id)

            // 更新未读数量
            mCountBean?.run {
                // Decrements locally instead of refetching counts; with a null count it starts
                // from 1, so the result is 0. Nothing stops it going below zero on repeated
                // events.
                this.unReadNumber = (mCountBean?.unReadNumber ?:1) -1
            }
            // The total comes from the last list response, so the title keeps the old total until
            // the next load.
            binding?.common?.topbar?.setTitle(getTitleTemplate(mCountBean?.unReadNumber ?: 0,mViewModel?.response?.value?.total ?: 0))

        }else if (event.code == EventCode.CODE_MAIL_MARK_AS_TODO){
            val map = event.obj as Map<String,String>
            mViewModel.markAsTodo(map["mailId"] ?: "",map["processTime"] ?: "")
        }else if (event.code == EventCode.CODE_MAIL_MARK_AS_FINISHED){
            var id = event.obj as String
            mViewModel.marsAsTodoFinish(id)
        }else if (event.code == EventCode.CODE_MAIL_DELETED){
            val obj = event.obj
            // Code 21 carries the id either as a String or a Long; an empty string or any other
            // type yields 0, which is skipped.
            val id:Long = if (obj is String){
                if (!TextUtils.isEmpty(obj)){
                    obj.toLong()
                }else{
                    0
                }
            }else if (obj is Long){
                obj
            }else{
                0
            }
            if (id > 0){
                mViewModel.deleteMailFromLocal(id)
            }
        }else if (event.code == EventCode.CODE_LOGOUT){
            mViewModel.clear()
        }else if (event.code == EventCode.CODE_MAIL_LIST_RETRY){
            mViewModel.loadMailList(viewLifecycleOwner)
        }else if (event.code == EventCode.CODE_RECEIVE_MAIL){
            mViewModel.reload(viewLifecycleOwner)
        }else if(event.code == EventCode.CODE_MAIL_MOVE_TO_OTHER){
            // A safe cast here, unlike code 30, so a payload of the wrong type is ignored instead
            // of crashing.
            var map = event.obj as? Map<String,String>
            var id = map?.get("id")
            var folderId = map?.get("archiveFolderId")

            if (!id.isNullOrEmpty()){
                // 移除邮件
                mViewModel.deleteMailFromLocal(id.toLong())
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onReceiveSticky(event: BusEvent){
        // Sticky so that counts posted before this fragment subscribed still reach it; the title
        // is redrawn with the response total known at that moment.
        if (event.code == EventCode.CODE_MAIL_COUNT_UPDATE) {
            mCountBean = event.obj as MailCountStatistics
            binding?.common?.topbar?.setTitle(
                getTitleTemplate(
                    mCountBean?.unReadNumber ?: 0,
                    mViewModel.response.value?.total ?: 0
                )
            )
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(viewLifecycleOwner)
        // Finishes the indicator after a fixed 1000 ms, regardless of whether loading has
        // completed.
        refreshLayout.finishLoadMore(1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh(viewLifecycleOwner)
        refreshLayout.finishRefresh(1000)
    }
}
