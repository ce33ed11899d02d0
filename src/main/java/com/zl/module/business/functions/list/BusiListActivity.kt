/*
 * Shows a paged, pull-to-refresh list of business records kept by BusiListViewModel, and routes
 * taps to the detail, edit, search and filter screens. A refresh sets the request page to 1 and a
 * load-more adds one to it, then each runs a query. The view model's loading flag ends the refresh
 * animations, and its list LiveData drives updateList. EventBus events from other screens patch
 * the list in place, replace the query params or set subordinate ids, and several of them then
 * trigger a refresh. A title dropdown, offered only when subordinates are enabled, switches
 * busiOwner between the user's own records and subordinates' records.
 */
package com.zl.module.business.functions.list

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActListBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiListRequestParam
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * Implementing OnRefreshLoadMoreListener lets the refresh layout call onRefresh and onLoadMore
 * below.
 */
class BusiListActivity : BaseActivity<BusiActListBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel: BusiListViewModel by viewModels()
    private lateinit var mAdapter: BusiListAdapter
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The position is read against the view model's current list; if that list is null,
            // the bundle carries null id and userId.
            val item = mViewModel.observeList().value?.get(position)
            ARouterUtils.navigation(
                "/busi/detail", bundleOf(
                    Pair("id", item?.id), Pair("userId", item?.userId)
                )
            )
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes long presses without doing anything.
            return true
        }
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_act_list

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(mViewModel)
        binding?.topBar?.setCloseListener { finish() }
        binding?.topBar?.setTitleClickListener {
            // The title opens the dropdown only when the view model reports that subordinates are
            // enabled; otherwise a tap does nothing.
            if (mViewModel.subordinateEnable) {
                showDropDialog()
            }
        }
        binding?.topBar?.addImageButton(R.drawable.ic_gray_add) {
            ARouterUtils.navigation("/busi/edit")
        }
        binding?.topBar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/busi/search")
        }

        // These are the four buttons whose ids onClick dispatches on.
        setClick(binding?.btnFilter, binding?.btnOrderByAmount, binding?.btnOrderByFollowTime, binding?.btnChooseSubordinate)
        mViewModel.observeLayoutLoading().observe(this) {
            // When loading ends, whichever animation is running, refresh or load-more, is finished
            // after a 500 ms delay.
            if (!it) {//网络请求完成
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
        mViewModel.observeList().observe(this) { list ->
            updateList(list)
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // The listener is registered on the line above first, so this first automatic refresh
        // reaches onRefresh and runs the initial page-1 query.
        binding?.smartRefreshLayout?.autoRefresh()
        mViewModel.subordinateEnableState.observe(this) {
            binding?.topBar?.setShowDropIcon(it)
            // Subordinates are fetched only when the feature is on and the cache is null or empty,
            // so repeated emissions don't query them again.
            if (it && (mViewModel.mSubordinateChooseList == null || mViewModel.mSubordinateChooseList.isEmpty())) {//拥有下属，查询下属
                mViewModel.querySubordinate()
            }
        }
        // The observers above are registered before this request is made.
        mViewModel.querySubordinateAvailable()
    }

    /**
     * Delivered on the main thread because every branch may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(busEvent: BusEvent) {
        when (busEvent.code) {
            EventCode.CODE_BUSI_DETAIL_SYNC -> {
                //更新商机
                val busiDetailBean = busEvent.obj as? BusiDetailBean
                if (busiDetailBean != null) {
                    // An edited record is replaced in place without reloading the list.
                    mViewModel.update(busiDetailBean)
                }
            }
            // Delete and transfer are handled the same way: the record leaves this list. A
            // non-String payload passes null to delete.
            EventCode.CODE_BUSI_DELETE_SUCCESS, EventCode.CODE_BUSI_TRANSFER_SUCCESS -> {
                //移除商机
                val busiId = busEvent.obj as? String
                mViewModel.delete(busiId)
            }
            EventCode.CODE_BUSI_FILTER_RESULT -> {
                //查询条件
                val params: BusiListRequestParam? = busEvent.obj as? BusiListRequestParam
                if (params != null) {
                    // New filter params replace the current ones, then a refresh reloads from page
                    // 1.
                    mViewModel.setParams(params)
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }
            EventCode.CODE_BUSI_ADD_SUCCESS -> {
                // Only refreshes while still on page 1; after load-more has advanced the page, the
                // new record appears only on the next refresh.
                if (mViewModel.getParams().current == 1) {
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                //选中下属
                val map = busEvent.obj as Map<String, Any>
                val pageKey = map["from"] as String
                // Selections posted for another screen carry a different "from" key and are
                // ignored here.
                if (pageKey == mViewModel.pageKey) {
                    val nodes = map["list"] as? MutableList<Node<*>>
                    var names = ""
                    // An empty or missing selection means all subordinates: the ids of every
                    // "user" entry in the cached subordinate list are joined, so "u1" and "u2"
                    // become "u1,u2". Like the other branch, this one then starts a refresh.
                    if (nodes.isNullOrEmpty()) {
                        //全部下属
                        binding?.txtSubordinate?.text = "全部下属"
                        mViewModel.setSubordinateNames("全部下属")
                        val chooseIds = mViewModel.mSubordinateChooseList.filter { it.type == "user" && it.id.isNullOrEmpty().not() }.map { it.id }
                        mViewModel.setSubordinateId(chooseIds.joinToString(","))
                        binding?.smartRefreshLayout?.autoRefresh()
                    } else {
                        // Each selected node is walked for user ids while its text is collected.
                        // Selecting "Team A" (with users u1, u2) and user node "Bo" (u3) gives ids
                        // "u1,u2,u3" and names "Team A,Bo".
                        val chooseIds: MutableList<String> = mutableListOf()
                        nodes.forEach {
                            findAllUserId(chooseIds, it)
                            names += "${it.text},"
                        }
                        val ids = chooseIds.joinToString(",")
                        // Drops the trailing comma that the loop adds after the last name.
                        if (names.length > 1) {
                            names = names.substring(0, names.length - 1)
                        }
                        binding?.txtSubordinate?.text = names
                        mViewModel.setSubordinateNames(names)
                        mViewModel.setSubordinateId(ids)
                        binding?.smartRefreshLayout?.autoRefresh()
                    }
                }
            }
        }
    }

    /**
     * Depth-first search. A node whose payload is a SubordinateChooseListBean of type "user" adds
     * node.id, the node's id rather than the bean's. Other bean types recurse into their children.
     * Nodes with any other payload are skipped, together with their whole subtree.
     */
    private fun findAllUserId(chooseIds: MutableList<String>, node: Node<*>) {
        val nodeBean = node.t as? SubordinateChooseListBean
        if (nodeBean != null) {
            if (nodeBean.type == "user") {
                chooseIds.add(node.id)
            } else if (node.children.isNullOrEmpty().not()) {
                node.children?.forEach {
                    findAllUserId(chooseIds, it)
                }
            }
        }
    }

    private fun updateList(list: MutableList<BusiDetailBean>) {
        // The first call builds the adapter over the list it receives. Later calls only notify,
        // without handing over the new list, so changes show only if they are made to that same
        // list object.
        if (!this::mAdapter.isInitialized) {
            mAdapter = BusiListAdapter(this, R.layout.busi_item_list, list)
            mAdapter.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter.notifyDataSetChanged()
        }
        // Toggles between the empty-state layout and the list depending on whether the adapter
        // holds any items.
        if (mAdapter.datas?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    /**
     * Opting into EventBus is what lets onReceived get events.
     */
    override fun enableEventBus(): Boolean = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFilter -> {
                // The filter screen is opened with the current params, so it starts from the
                // active query.
                ARouterUtils.navigation("/busi/filter", bundleOf("params" to mViewModel.getParams()))
            }
            R.id.btnOrderByAmount -> {
                // Each tap flips the arrow, and a missing value counts as false. Up maps to 0 and
                // down to 1, so the first tap sets sortFieldPrice to 0. The page goes back to 1
                // before reloading.
                binding?.amountIndicator?.isTop = !(binding?.amountIndicator?.isTop ?: false)
                mViewModel.getParams().sortFieldPrice = if (binding?.amountIndicator?.isTop == true) 0 else 1
                mViewModel.getParams().current = 1
                binding?.smartRefreshLayout?.autoRefresh()
            }
            R.id.btnOrderByFollowTime -> {
                binding?.followIndicator?.isTop = !(binding?.followIndicator?.isTop ?: false)
                mViewModel.getParams().sortFieldDate = if (binding?.followIndicator?.isTop == true) 0 else 1
                mViewModel.getParams().current = 1
                binding?.smartRefreshLayout?.autoRefresh()
            }
            R.id.btnChooseSubordinate -> {
                if (mViewModel.subordinateEnable) {
                    // The cached subordinate list is posted as a sticky event, so it is still
                    // there when the selector opens. The selector opens on both branches, even
                    // after the "no subordinates" snackbar.
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
                } else {
                    mViewModel.showSnackbar("您没有可查看的下属")
                }
                SelectorGuide.openTreeSelector(mViewModel.pageKey, "选择下属", "", -1, 0)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the empty state so it does not linger while the reload runs.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.getParams().current = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page using the same params.
        mViewModel.getParams().current = mViewModel.getParams().current + 1
        mViewModel.query()
    }

    private val mTypeDropItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        // Single-select dropdown: every item is unchecked, then only the tapped one is checked.
        // Position 0 means own records and hides the subordinate button; position 1 means
        // subordinates' records and shows it.
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            mTypeDropAdapter.datas.forEach { item ->
                item.checked = false
            }
            binding?.topBar?.setTitle(mTypeDropAdapter.datas[position].name)
            mTypeDropAdapter.datas[position].checked = true
            mTypeDropAdapter.notifyDataSetChanged()
            dropdownDialog!!.dismiss()
            binding?.topBar?.collapse()
            when (position) {
                0 -> {
                    binding?.btnChooseSubordinate?.visibility = View.GONE
                    mViewModel.busiOwner = 0
                }
                1 -> {
                    binding?.btnChooseSubordinate?.visibility = View.VISIBLE
                    mViewModel.busiOwner = 1

                }
            }
            // Resets both sort arrows from the params so they match the sort order the refresh
            // will send.
            binding?.amountIndicator?.isTop = mViewModel.getParams().sortFieldPrice == 0
            binding?.followIndicator?.isTop = mViewModel.getParams().sortFieldDate == 0
            mViewModel.getParams().sortFieldDate = if (binding?.followIndicator?.isTop == true) 0 else 1
            // When subordinate view is picked before any selection has been made, all cached
            // "user" ids are used, the same as choosing "all subordinates".
            if (position == 1 && mViewModel.getSubordinateId().isNullOrEmpty()) {//查看下属，判断是否传递过下属id
                val chooseIds = mViewModel.mSubordinateChooseList.filter { it.type == "user" && it.id.isNullOrEmpty().not() }.map { it.id }
                mViewModel.setSubordinateId(chooseIds.joinToString(","))
            }
            binding?.smartRefreshLayout?.autoRefresh()
            lastType = position
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    /**
     * Position of the last dropdown choice: 0 for own records, 1 for subordinates.
     */
    var lastType: Int = 0

    private lateinit var mTypeDropAdapter: DropdownAdapter

    private var dropdownDialog: DropdownDialog? = null

    /**
     * The dialog and its adapter are built on first use and reused afterwards. mTypeDropAdapter is
     * set only here, which is safe because its click listener fires only from this dialog.
     */
    private fun showDropDialog() {
        binding?.topBar?.expand()
        if (dropdownDialog == null) {
            val list: MutableList<DropdownMenu> = mutableListOf()
            list.add(DropdownMenu(0, "我的商机", true))
            list.add(DropdownMenu(1, "下属商机", false))
            mTypeDropAdapter = DropdownAdapter(this, R.layout.item_dropdown, list)
            mTypeDropAdapter.setOnItemClickListener(mTypeDropItemClickListener)
            dropdownDialog = DropdownDialog(this)
            dropdownDialog?.hideBg()
            dropdownDialog?.setAdapter(mTypeDropAdapter)
            dropdownDialog?.customBg(R.drawable.shadow_bottom)
            dropdownDialog?.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(dropdownDialog?.context!!, R.color.gray_f2), 60))
            // Collapsing the top bar on dismiss keeps it in step however the popup closes, whether
            // by item tap or by tapping outside.
            dropdownDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding?.topBar?.collapse()
                }
            })
        }
        // The top bar has already been expanded above, but a second show on an open popup is
        // skipped.
        if (dropdownDialog?.isShowing == true) {
            return
        }
        dropdownDialog?.showPopupWindow(binding?.appbar)
    }

    override fun onActDestory() {

    }
}
