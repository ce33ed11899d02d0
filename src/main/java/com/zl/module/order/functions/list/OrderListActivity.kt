/*
 * Shows the order list as one tab per order status, each tab an OrderListFragment created from a
 * titlesMap key and paged through a custom sliding tab layout. Filter criteria, the
 * mine/subordinate owner mode and the chosen subordinate ids are held in an activity-scoped
 * OrderQueryViewModel, and after each change the visible fragments are told to refresh. Results
 * from the filter page and the subordinate tree selector come back as EventBus BusEvents handled
 * in onReceived. OrderListViewModel checks whether subordinate mode is available; only then does
 * tapping the title open the mine/subordinate dropdown.
 */
package com.zl.module.order.functions.list

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityListBinding
import com.zl.module.order.dialog.OrderStatusDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class OrderListActivity : BaseActivity<OrderActivityListBinding>() {

    // 订单种类下拉
    private var mTypeDropAdapter: DropdownAdapter? = null

    // 我的、下属 模式切换
    private var dropdownDialog: DropdownDialog? = null

    private var mStatusChooseDialog: OrderStatusDialog? = null

    /**
     * mapOf keeps insertion order, so tab titles, the fragment list and the status dialog tags all
     * follow this listing. A pager position therefore means the same index in mFragments and in
     * the dialog. Each key is handed to its fragment as a string.
     */
    private val titlesMap: Map<Int, String> = mapOf(
        0 to "全部",
        71440 to "草稿",
        71450 to "已收定金",
        71441 to "已下单",
        71442 to "待生产",
        71443 to "生产中",
        71445 to "出运完成",
        71446 to "待收尾款",
        71447 to "已收尾款",
        71448 to "已作废",
        71449 to "已完结"
    )

    /**
     * Holds one fragment per titlesMap entry, in tab order. It stays null until
     * afterSetContentView builds it, which is why the event handler checks it before use.
     */
    private var mFragments: ArrayList<Fragment>? = null

    /**
     * Assigned in afterSetContentView. The filter button lambda and the event handlers read it, so
     * it has to be set before they can run.
     */
    private lateinit var mSharedVM: OrderQueryViewModel

    private val mViewModel: OrderListViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_list
    }

    override fun onActDestory() {

    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        setClick(binding?.btnMore, binding?.btnChooseSubordinate)
        //高级筛选
        binding?.topBar?.addImageButton(R.drawable.ic_gray_filter) {
            // Passes the current filter map as "param" so the filter page opens with the criteria
            // already applied. Its result comes back as CODE_ORDER_FILTER_RESULT.
            ARouterUtils.navigation(
                "/order/filter", bundleOf(
                    "param" to mSharedVM.getFilterMap()
                )
            )
        }
        // 指定VM对象的生命周期与activity相同
        mSharedVM = ViewModelProvider(this).get(OrderQueryViewModel::class.java)
        Log.d("ShareViewModel", "activity ShareViewModel:$mSharedVM")
        binding?.topBar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/order/search")
        }
        binding?.topBar?.setCloseListener { finish() }
        binding?.topBar?.setTitleClickListener {
            if (mViewModel.subordinateEnable) {
                showDropDialog()
            }
        }
        //init Fragment list
        mFragments = ArrayList<Fragment>().apply {
            // Only the keys are used here. For example, position 3 gets "71441" and position 0
            // gets "0".
            for ((key) in titlesMap) {
                add(OrderListFragment(key.toString()))
            }
        }
        val tabTitles = titlesMap.values.toTypedArray()
        //use custom tab layout
        binding?.slidingTabLayout?.setViewPager(binding?.pager, tabTitles, this, mFragments)

        // The spinner stays until subordinateEnableState emits. When it does, the drop icon is
        // shown or hidden, and if subordinates are enabled the subordinate list is fetched for the
        // tree selector.
        binding?.topBar?.showLoading(true)
        mViewModel.subordinateEnableState.observe(this) {
            binding?.topBar?.setShowDropIcon(it)
            if (it) {
                mViewModel.querySubordinate()
            }
            binding?.topBar?.showLoading(false)
        }
        mViewModel.querySubordinateAvailable()
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // 筛选条件返回
            EventCode.CODE_ORDER_FILTER_RESULT -> {
                // The filter is stored and visible fragments are refreshed only for a Map payload,
                // a non-empty fragment list and a current pager item inside the fragment index
                // range. Fragments that are not added or not visible are skipped and keep their
                // old data.
                if (event.obj != null) {
                    if (event.obj is Map<*, *>) {
                        val obj = event.obj as HashMap<String, String>
                        if (mFragments != null && mFragments!!.isNotEmpty()) {
                            val range = 0 until mFragments!!.size
                            binding?.pager?.currentItem?.apply {
                                if (range.contains(this)) {
                                    mSharedVM.setFilterData(obj)
                                    for (f in mFragments!!) {
                                        if (f.isAdded && f.isVisible) {
                                            (f as OrderListFragment).refresh()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //选择下属页面返回
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                // The "from" value must equal this page's pageKey, so tree selector results
                // addressed to other pages are ignored.
                val obj = event.obj as Map<String, Any>
                if (obj["from"] as String == mViewModel.pageKey) {
                    val subordinateModels = obj["list"] as? MutableList<Node<*>>
                    if (!subordinateModels.isNullOrEmpty()) {
                        val userIds = ArrayList<String>()
                        var userNames = ""
                        // Each selected node adds its display text to the names. Its ids come from
                        // the recursive walk, so a department node adds the ids of all user leaves
                        // beneath it.
                        for (subordinateModel in subordinateModels) {
                            findAllUserId(userIds, subordinateModel)
                            userNames += subordinateModel.text + ","
                        }
                        var subordinateIds = ""
                        // If nodes were picked but none resolves to a user, "-1" is sent. This
                        // differs from the empty string used below for all subordinates. Example:
                        // users a and b give "a,b,", which is trimmed to "a,b".
                        if (userIds.isEmpty()) {
                            subordinateIds += "-1"
                        } else {
                            for (id in userIds) {
                                subordinateIds += ("$id,")
                            }
                            // Strips the trailing comma. A single id "a" becomes "a," with length
                            // 2, which trims to "a".
                            if (subordinateIds.isNotEmpty() && subordinateIds.length > 1) {
                                subordinateIds =
                                    subordinateIds.substring(0, subordinateIds.length - 1)
                            }
                        }
                        if (userNames.isNotEmpty() && userNames.length > 1) {
                            userNames = userNames.substring(0, userNames.length - 1)
                        }
                        binding?.txtSubordinate?.text = userNames
                        mViewModel.setSubordinateNames(userNames)
                        mSharedVM.setSubordinateId(subordinateIds)
                    } else {
                        binding?.txtSubordinate?.text = "全部下属"
                        mSharedVM.setSubordinateId("")
                        mViewModel.setSubordinateNames("全部下属")
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk. A node whose payload is a SubordinateChooseListBean of type "user" adds
     * its id and stops there; any other bean node recurses into its children. Nodes with a
     * different payload type are skipped together with their whole subtree. Duplicate ids are not
     * removed.
     */
    private fun findAllUserId(userIds: MutableList<String>, subordinateModel: Node<*>) {
        val chooseBean = subordinateModel.t as? SubordinateChooseListBean
        if (chooseBean != null) {
            if (chooseBean.type == "user") {
                userIds.add(subordinateModel.id)
            } else if (subordinateModel.children?.isNotEmpty() == true) {
                subordinateModel.children?.forEach {
                    findAllUserId(userIds, it)
                }
            }
        }
    }

    /**
     * Index of the last chosen dropdown item, 0 for mine and 1 for subordinates. It starts at 0,
     * matching the menu's initial check, and is compared on each pick so filters are cleared only
     * when the mode actually changes.
     */
    var lastType = 0

    private var mTypeDropItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Single selection: every item is unchecked, then the tapped one is checked and
                // its name becomes the top bar title.
                mTypeDropAdapter!!.apply {
                    for (model in datas) {
                        model.checked = false
                    }
                    binding?.topBar?.setTitle(datas[position].name)
                    datas[position].checked = true
                    notifyDataSetChanged()
                }
                dropdownDialog!!.dismiss()
                binding?.topBar?.collapse()
                // These positions match the two entries built in showDropDialog. Mode 0 hides the
                // subordinate picker button and mode 1 shows it.
                when (position) {
                    //我的
                    0 -> {
                        binding?.btnChooseSubordinate?.visibility = View.GONE
                        mSharedVM.orderOwner = 0
                    }
                    //下属
                    1 -> {
                        binding?.btnChooseSubordinate?.visibility = View.VISIBLE
                        mSharedVM.orderOwner = 1
                    }
                }
                // Picking the same mode again keeps the filters, but the visible fragments are
                // still refreshed below.
                if (lastType != position) {
                    mSharedVM.clearFilterData()
                }
                mFragments?.forEach {
                    if (it.isAdded && it.isVisible) {
                        (it as OrderListFragment).refresh()
                    }
                }
                lastType = position
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning true consumes the long press, so it has no further effect.
                return true
            }
        }

    /**
     * 显示下拉
     */
    private fun showDropDialog() {
        binding?.topBar?.expand()
        // The dialog and adapter are built once and reused, so checked state and title persist
        // across openings. "我的订单" starts checked, in line with lastType = 0.
        if (dropdownDialog == null) {
            val dropMenus = ArrayList<DropdownMenu>().apply {
                add(DropdownMenu(0, "我的订单", true))
                add(DropdownMenu(1, "下属订单", false))
            }
            mTypeDropAdapter =
                DropdownAdapter(this, R.layout.item_dropdown, dropMenus).apply {
                    setOnItemClickListener(mTypeDropItemClickListener)
                }
            dropdownDialog = DropdownDialog(this).apply {
                hideBg()
                setAdapter(mTypeDropAdapter!!)
                customBg(R.drawable.shadow_bottom)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(
                            this.context,
                            R.color.gray_f2
                        ), 60
                    )
                )
                // Collapses the top bar when the popup closes by any route, balancing the expand()
                // call at the top of this method.
                onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        binding?.topBar?.collapse()
                    }
                }
            }
        }
        // The guard prevents showing the popup twice, but expand() above has already run by this
        // point.
        if (dropdownDialog!!.isShowing) return
        dropdownDialog?.showPopupWindow(binding?.appbar)
    }

    /**
     * 显示订单状态选择
     */
    private fun showStatusChooseDialog() {
        // Built lazily once. Its tags come from titlesMap in tab order, so the dialog's current()
        // index is used directly as the pager position when it is dismissed.
        if (mStatusChooseDialog == null) {
            mStatusChooseDialog = OrderStatusDialog(this)
            mStatusChooseDialog?.setTags(titlesMap.values.toMutableList())
            mStatusChooseDialog?.onDismissListener =
                object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        if (binding?.pager?.currentItem != mStatusChooseDialog?.current()) {
                            binding?.pager?.currentItem = mStatusChooseDialog?.current()!!
                        }
                    }
                }
        }
        mStatusChooseDialog?.apply {
            // Every time it opens, the dialog is preselected to the current tab so it reflects any
            // swipes made since the last use.
            this.defaultSelect(binding?.pager?.currentItem ?: 0)
            if (this.isShowing) return
        }
        mStatusChooseDialog?.showPopupWindow(binding?.appbar)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnMore -> showStatusChooseDialog()

            R.id.btnChooseSubordinate -> {
                if (mViewModel.subordinateEnable) {
                    // Posted as a sticky event so the tree selector opened just below can still
                    // receive the subordinate list after it registers. The selector is opened in
                    // both branches, including after the "no subordinates" snackbar.
                    EventBus.getDefault()
                        .postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
                } else {
                    mViewModel.showSnackbar("您没有可查看的下属")
                }
                SelectorGuide.openTreeSelector(
                    mViewModel.pageKey,
                    "选择下属",
                    "",
                    -1,
                    0
                )
            }
        }
    }


}
