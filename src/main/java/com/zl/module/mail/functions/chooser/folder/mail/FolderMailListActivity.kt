/*
 * Shows the mails of one archive folder in a paged list with pull-to-refresh and load-more. The
 * folder id and title come from intent extras, and the id is given to FolderMailListViewModel
 * before its first query. The view model's mail-list LiveData feeds the adapter, and its loading
 * LiveData ends the refresh or load-more animation. Refresh resets the page to 1 and load-more
 * increments it, and each then calls query(). An event-bus subscription drops a mail locally once
 * it has been moved out of this folder.
 */
package com.zl.module.mail.functions.chooser.folder.mail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailActivityFolderMaillistBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FolderMailListActivity : BaseActivity<MailActivityFolderMaillistBinding>(),
    OnRefreshLoadMoreListener {

    private val mViewModel: FolderMailListViewModel by viewModels()
    /**
     * Created on the first list emission with that list. Later emissions only call
     * notifyDataSetChanged on it.
     */
    private var mAdapter: MailAdapter? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.mail_activity_folder_maillist

    /**
     * Registers this activity with the event bus so that onReceived gets events.
     */
    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        val folderId: String? = intent.getStringExtra("id")
        // A missing extra becomes an empty string. This must run before the query() call at the
        // end of this method.
        mViewModel.setFolderId(folderId ?: "")
        val title: String? = intent.getStringExtra("title")

        // Placeholder shown when no title extra was passed.
        binding?.txtMailAccount?.text = title ?: "<无标题>"

        binding?.topbar?.setTitle(getString(R.string.achieve_file))

        binding?.topbar?.setCloseListener { finish() }

        // The new-mail button checks login first, then that at least one mail account exists, and
        // only then opens the compose screen with check=true.
        binding?.topbar?.addImageButton(R.drawable.mail_ic_newmail,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!AccountUtils.isLogin()) {
                        mViewModel.showToast("请先登录")
                        return
                    }
                    if (MailServiceImpl.get().mailAccountMgr.allEmail.isEmpty()) {
                        mViewModel.showSnackbar("当前无可用邮箱")
                        return
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("check", true)
                    ARouterUtils.navigation("/mail/newmail", bundle)
                }
            })

        binding?.topbar?.addImageButton(
            R.drawable.ic_black_search,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val bundle = Bundle()
                    // Opens search with type 9 and this folder's id.
                    bundle.putInt("type", 9)
                    bundle.putString("archiveFolderId", folderId)
                    ARouterUtils.navigation("/mail/search", bundle)
                }
            })

        mViewModel.observeMailList().observe(this, object : Observer<List<MailListBean>> {
            override fun onChanged(it: List<MailListBean>) {
                updateList(it)
            }
        })
        // Only a false value matters. It finishes whichever of refresh or load-more is active,
        // after a 500 ms delay.
        mViewModel.observeLayoutLoading().observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (!it) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })

        binding?.btnWriteMail?.visibility = View.GONE
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // The first load uses whatever page value the view model currently holds.
        mViewModel.query()
    }

    override fun onActDestory() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public fun onReceived(event: BusEvent) {
        // The payload map carries the mail id and the destination archiveFolderId. The mail is
        // removed locally only when the destination differs from this folder, so a move into the
        // same folder leaves the list unchanged.
        if (event.code == EventCode.CODE_MAIL_MOVE_TO_OTHER) {
            val map = event.obj as? Map<*, *>
            val id = map?.get("id") as String?
            val archiveFolderId = map?.get("archiveFolderId") as String?
            if (!id.isNullOrEmpty() && archiveFolderId != mViewModel.mFolderId) {
                mViewModel.deleteMailFromLocal(id)
            }
        }
    }

    /**
     * Taps are rejected while a refresh is running.
     */
    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            //这个状态下，不允许点击
            if (binding?.smartRefreshLayout?.isRefreshing == true) {
                mViewModel.showToast("列表正在刷新中")
                return
            }
            if (AccountUtils.isLogin()) {
                val size = mViewModel.observeMailList().value?.size
                // The position must index the current list. For example, with 10 mails, position
                // 10 is refused with a snackbar.
                if (position < 0 || size!! <= position) {
                    mViewModel?.showSnackbar("数据加载中，请稍后再试")
                    return
                }
                val bundle = Bundle()
                // The detail screen receives temailInfoId converted to a string.
                bundle.putString("id", mViewModel.observeMailList().value?.get(position)?.temailInfoId.toString())
                //记录该邮件所属类型
                DataSourceViewModel.getViewModel()
                    .setLastMail(mViewModel.observeMailList().value?.get(position)?.type, position)
                ARouterUtils.navigation("/mail/detail",bundle)
            } else {
                // Users who are not logged in are sent to login instead of the detail screen.
                AccountUtils.toLogin()
            }
        }

        // Returns false, so long clicks are not consumed.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }
    }

    private fun updateList(list: List<MailListBean>) {
        if (mAdapter == null) {
            mAdapter = MailAdapter(
                this,
                R.layout.mail_item_mail,
                list,
                null
            )
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            // The divider is added only when the adapter is first created, so repeated emissions
            // do not stack decorations.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_e0
                    ), 30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // Re-evaluated after each emission so the empty-state view follows the list.
        updateEmpty()
    }

    private fun updateEmpty() {
        // With no adapter, the size is null rather than 0, so the list branch runs. An empty list
        // switches to the status layout with the empty icon and text.
        if (mAdapter?.datas?.size == 0) {
            binding?.loadingView?.setImageResource(R.drawable.ic_status_empty)

            binding?.txtLoadingText?.text = getString(R.string.no_data)
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more asks for the next page. For example, page 2 becomes 3 before query().
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh returns to page 1 before querying again.
        mViewModel.page = 1
        mViewModel.query()
    }
}
