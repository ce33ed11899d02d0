/*
 * Shows a paged list of pending approval items with pull-to-refresh and load-more: refresh sets
 * the view model's page to 1, load-more raises it by one, and both then call query(). The view
 * model's list LiveData drives update(), which builds the adapter on the first emission; later
 * emissions only notify it, so the rows show whatever the list the adapter was built with holds.
 * When the loading LiveData turns false, any running refresh or load-more animation is closed. An
 * examine-result bus event removes the matching item through the view model, and tapping a row
 * opens the detail route with that item's id and emailId.
 */
package com.zl.module.mail.functions.notify

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.MailPendingListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityPendingListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailPendingListActivity : BaseActivity<MailActivityPendingListBinding>(),
    OnRefreshLoadMoreListener {

    private val mViewModel by viewModels<MailPendingListViewModel>()
    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread; because it is not sticky, events posted before this activity
     * registered are not delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_EXAMINE_RESULT) {
            // A payload that is null or not a map ends the handler with no change.
            val map = event.obj as? Map<String, Any>? ?: return
            val id = map["id"] as? String
            val result = map["result"] as Boolean
            // The id is null when the map holds no String under "id".
            mViewModel.remove(id)
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_pending_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        binding?.topBar?.setCloseListener{
            finish()
        }
        observableToastAndSnackbar(mViewModel)

        // This activity is the listener, so pull gestures reach onRefresh and onLoadMore below.
        binding?.content?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.content?.smartRefreshLayout?.autoRefresh()

        // Each gesture is checked separately because either one may have started the query, and
        // each is closed 500 ms after loading ends.
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                if (binding?.content?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.content?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.content?.smartRefreshLayout?.isLoading!!) {
                    binding?.content?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }

        mViewModel.observeList().observe(this) { list ->
            update(list)
        }
        binding?.content?.txtDesc?.text = "待审批事项为空"
        binding?.content?.smartRefreshLayout?.autoRefresh()
    }

    override fun onActDestory() {

    }

    /**
     * The position indexes the view model's current list, which the adapter was built on during
     * the first update.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val bean = mViewModel.observeList().value?.get(position)
            val map = Bundle()
            // Missing values are passed as empty strings rather than being left out of the bundle.
            map.putString("id", bean?.id?.toString() ?: "")
            map.putString("emailId", bean?.emailInfoId?.toString() ?: "")
            ARouterUtils.navigation("/mail/examine_detail", map)
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes the long press, so nothing else handles it.
            return true
        }

    }

    private var mAdapter: MailPendingListAdapter? = null
    /**
     * On later calls the list argument is not handed to the adapter; only notifyDataSetChanged
     * runs.
     */
    fun update(list: MutableList<MailPendingListBean>) {
        if (mAdapter == null) {
            mAdapter = MailPendingListAdapter(this, R.layout.mail_item_pending_list, list)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            // The divider is added only once, here, so repeated updates do not stack dividers.
            binding?.content?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.content?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        updateEmpty()
    }

    /**
     * Visibility is based on the adapter's data, not on the update argument; if no adapter exists
     * yet, the list counts as empty and the status layout is shown.
     */
    private fun updateEmpty() {
        val datas = mAdapter?.getDatas()
        if (datas == null || datas.size == 0) {
            binding?.content?.rcyList?.visibility = View.GONE
            binding?.content?.statusLayout?.visibility = View.VISIBLE
        } else {
            binding?.content?.rcyList?.visibility = View.VISIBLE
            binding?.content?.statusLayout?.visibility = View.GONE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is advanced before the query; a failed load-more steps it back.
        mViewModel.page += 1
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.query()
    }
}
