/*
 * Shows a paged, pull-to-refresh customer list whose query depends on the list type (1 to 4) set
 * through setType. Refresh sets the view model's page to 1 and load-more increments it; both call
 * query, and the view model's LiveData then feeds the adapter, the result count and the stopping
 * of the refresh spinners. EventBus events keep the list in step with other screens: detail sync,
 * removals, additions, filter results and subordinate-tree selections. An order-by dropdown sets
 * the order type and refreshes, while an arrow icon rotates with the dropdown's open state,
 * guarded by isExpand.
 */
package com.zl.module.customer.functions.manage

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.zl.module.common.adapter.CustomerListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.model.CustomerQueryParam
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * 列表碎片
 * 场景：全部列表、部分下属列表、我的列表、公海列表
 */
class CustomerListFragment : BaseFragment<CustomerFragmentListBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Fragment-scoped view model; it holds page, queryParam, subordinate id and names, and the
     * customer LiveData that the item click handler reads by position.
     */
    private val mViewModel: CustomerListViewModel by viewModels()
    /**
     * Created on the first list emission in updateList and reused afterwards; updateEmpty
     * dereferences it with !!, so it must exist before updateEmpty runs.
     */
    private var mCustomerAdapter: CustomerListAdapter? = null
    /**
     * Built on the first order-by click and then reused, so the checked option persists between
     * openings.
     */
    private var mOrderByDialog: DropdownDialog? = null
    private var mOrderByAdapter: DropdownAdapter? = null

    /** 列表类型 */
    private var mType = 1 //1：我的客户、2：下属客户、3：共享客户、4：公海客户
    /**
     * Makes expand and collapse run only from the opposite state: expand sets it true and collapse
     * sets it false.
     */
    private var isExpand = false // 排序下拉图标是否展开

    override fun getLayoutId(): Int = R.layout.customer_fragment_list

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun enableEventBus(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are registered before autoRefresh below, so the first query result reaches
        // updateList.
        observableToastAndSnackbar(mViewModel)
        setClick(
            binding?.orderByLayout?.btnOrderBy,
            binding?.orderByLayout?.btnFilter,
            binding?.btnChooseSubordinate,
            binding?.btnAdd
        )

        // Hidden by default; only setType(2) makes it visible.
        binding?.btnChooseSubordinate?.visibility = View.GONE
        mViewModel.observeCustomerList().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })
        mViewModel.observeCount().observe(viewLifecycleOwner, Observer {
            binding?.txtResultCount?.run {
                text = getString(R.string.filter_result_count, it.toString())
            }
        })
        // When loading turns false, this closes whichever spinner is active after 500 ms; the !!
        // relies on the binding existing while the observer is active.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, Observer {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // Starts a refresh after 200 ms, which calls onRefresh, setting page 1 and querying.
        binding?.smartRefreshLayout?.autoRefresh(200)
        // These calls run on each activity creation; updateEmpty, setType and the subordinate
        // button read subordinateEnable and mSubordinateChooseList.
        mViewModel.querySubordinateAvailable()
        mViewModel.querySubordinate()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Listeners are dropped as well, since both anonymous objects capture this fragment.
        mOrderByDialog = null
        mOrderByAdapter = null
        mCustomerAdapter = null
        mOrderByItemClickListener = null
        itemClickListener = null
    }

    /** 事件总线 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CUSTOMER_DETAIL_SYNC -> {
                // Other payload types are ignored by the safe cast.
                val customer = event.obj as? CustomerDetailBean1
                if (customer != null) {
                    mViewModel.sync(customer)
                }
            }

            EventCode.CODE_CUSTOMER_REMOVE_FROM_SEA -> {
                // Only the sea list (type 4) drops the customer on this event; other list types
                // keep it.
                if (mType == 4) {
                    mViewModel.removeCustomer(event.obj as? String)
                }
            }

            EventCode.CODE_CUSTOMER_UNFOLLOW -> {
                // Unfollow removes the customer whatever the list type.
                mViewModel.removeCustomer(event.obj as? String)
            }

            EventCode.CODE_CUSTOMER_ADD -> {
                // Only the type 1 list reacts to a new customer: it resets its parameters, then
                // refreshes from page 1.
                if (mType == 1) {
                    mViewModel.resetParams(mType) // 重新设置查询参数
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }

            EventCode.CODE_FILTER_UPDATE -> {
                if (event.obj != null) {
                    try {
                        // Element 0 is read as the key and element 1 as the parameter; a failed
                        // cast, or a null param when the key matches, throws and lands in the
                        // catch, which shows a toast.
                        val list = event.obj as HashSet<*>
                        val key = list.elementAt(0) as? String
                        val param = list.elementAt(1) as? CustomerQueryParam
                        // Only results tagged "customer_list", the tag the filter button sends,
                        // are applied; other keys are ignored silently.
                        if (key == "customer_list") {
                            mViewModel.page = 1
                            mViewModel.queryParam = param!!
                            binding?.smartRefreshLayout?.autoRefresh()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showToast("参数转换失败")
                    }
                } else {
                    mViewModel.showToast("筛选参数获取失败")
                }
            }

            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                //下属选择完成
                val bundle = event.obj as Map<*, *>
                // The result applies only when "from" equals pageKey, the key passed to
                // openTreeSelector, so selections made for other pages are ignored.
                val from = bundle["from"] as String
                if (from == mViewModel.pageKey) {
                    @Suppress("UNCHECKED_CAST") val nodes = bundle["list"] as? MutableList<Node<*>>
                    // An empty selection means all subordinates: the id is cleared to "" and the
                    // names reset.
                    if (nodes.isNullOrEmpty()) {
                        binding?.txtSubordinate?.text = "全部下属"
                        mViewModel.setSubordinateId("")
                        mViewModel.setSubordinateNames("全部下属")
                        binding?.smartRefreshLayout?.autoRefresh()
                    } else {
                        // Names come from the top-level selected nodes, while ids come from every
                        // user node found beneath them by findAllUserId.
                        var userNames = ""
                        var uids = ""
                        val idList = mutableListOf<String>()
                        nodes.forEach { node ->
                            findAllUserId(idList, node)
                            userNames += "${node.text},"
                        }
                        if (idList.isEmpty()) {
                            uids = "-1"
                        } else {
                            idList.forEach { id ->
                                uids += "$id,"
                            }
                        }
                        // Strips the trailing comma, e.g. ids 12 and 34 give "12,34," and then
                        // "12,34".
                        if (uids.length > 1) {
                            uids = uids.substring(0, uids.length - 1)
                        }
                        // Same trimming for names, e.g. "A,B," becomes "A,B".
                        if (userNames.length > 1) {
                            userNames = userNames.substring(0, userNames.length - 1)
                        }

                        binding?.txtSubordinate?.text = userNames
                        mViewModel.setSubordinateNames(userNames)
                        mViewModel.setSubordinateId(uids)

                        binding?.smartRefreshLayout?.autoRefresh()
                        // Updates the empty-state message right away using the new subordinate id,
                        // before the refresh returns.
                        updateEmpty()
                    }
                }
            }
        }
    }

    /**
     * 递归查询所有父节点下所有用户id
     */
    private fun findAllUserId(ids: MutableList<String>, node: Node<*>) {
        // Recursive walk: a node whose bean type is "user" adds its own id; any other bean type
        // descends into its children; a node without a SubordinateChooseListBean payload is
        // skipped together with its subtree.
        val bean = node.t as? SubordinateChooseListBean
        if (bean != null) {
            if (bean.type == "user") {
                ids.add(node.id)
            } else {
                if (node.children.isNullOrEmpty()) return

                node.children?.forEach { n -> findAllUserId(ids, n) }
            }
        }
    }

    /**
     * The first call builds the adapter from the given list, which must be non-null; later calls
     * only call notifyDataSetChanged and never pass the new list to the adapter.
     */
    private fun updateList(list: List<CustomerListBean>?) {
        if (mCustomerAdapter == null) {
            mCustomerAdapter = CustomerListAdapter(
                requireContext(), R.layout.item_customer_style_1, list!!
            )
            mCustomerAdapter?.setOnItemClickListener(itemClickListener)
            // The divider is added together with the adapter, so it is not stacked again on each
            // update.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0), 30
                )
            )
            binding?.rcyList?.adapter = mCustomerAdapter
        } else {
            mCustomerAdapter?.notifyDataSetChanged()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        if (mCustomerAdapter!!.datas.size > 0) {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else {
            // Empty-state text for type 2 depends on permission first, then on whether a
            // subordinate is chosen ("" or "0" count as none); every other case shows the generic
            // message.
            when {
                mType == 2 && !mViewModel.subordinateEnable -> {
                    binding?.txtDesc?.text = "您还没有下属"
                }

                mType == 2 && (mViewModel.getSubordinateId().isEmpty() || mViewModel.getSubordinateId() == "0") -> {
                    //查找部分下属时，第一次没有选择下属，显示请选择下属
                    binding?.txtDesc?.text = "请选择要查看的下属"
                }

                else -> {
                    binding?.txtDesc?.text = "客户列表为空"
                }
            }
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnChooseSubordinate -> {
                // 到下属选择
                if (mViewModel.subordinateEnable) {
                    // Posted as sticky so the tree selector, opened next, receives the choose list
                    // when it registers.
                    EventBus.getDefault().postSticky(
                        BusEvent(
                            EventCode.CODE_TREE_SELECTOR,
                            mViewModel.mSubordinateChooseList
                        )
                    )
                } else {
                    mViewModel.showSnackbar("您没有可查看的下属")
                }
                // Opened in both branches; pageKey comes back as "from" in
                // CODE_TREE_SELECTOR_RESULT.
                SelectorGuide.openTreeSelector(mViewModel.pageKey, "选择下属", "", -1, 0)
            }

            R.id.btnAdd -> {
                //添加客户
                val bundle = Bundle()
                bundle.putInt("type", 1)
                ARouterUtils.navigation("/customer/addOrEdit", bundle)
            }

            R.id.btnOrderBy -> {
                //排序
                expand()
                showOrderByDialog(binding?.orderByLayout?.root!!)
            }

            R.id.btnFilter -> {
                //筛选
                val bundle = Bundle()
                bundle.putString("from", "customer_list")
                // The current queryParam is sent so the filter screen starts from it; its result
                // returns through CODE_FILTER_UPDATE under the key "customer_list".
                bundle.putSerializable("params", mViewModel.queryParam)
                ARouterUtils.navigation("/customer/filter", bundle)
            }
        }
    }

    /**
     * 修改类型重新查询列表
     * @param type
     */
    fun setType(type: Int) {
        // Re-query is skipped only when the fragment is visible and the type is unchanged; a
        // hidden fragment always resets and refreshes, even for the same type.
        if (isVisible && mType == type) return //是当前在显示状态，且当前类型等于要设置的目标类型，直接返回

        mType = type
        // The button is hidden first, and only case 2 shows it again.
        binding?.btnChooseSubordinate?.visibility = View.GONE
        when (type) {
            1 -> mViewModel.resetParams(type)
            2 -> {
                binding?.btnChooseSubordinate?.visibility = View.VISIBLE //下属选择按钮显示
                mViewModel.resetParams(type)
                //只有下属列表要对下属列表进行设置
                mViewModel.setCount(0) // 重置条目总数
                // Passes the stored subordinate id back in right after resetParams and shows the
                // stored names, so an earlier selection is reapplied when switching to type 2.
                mViewModel.setSubordinateId(mViewModel.getSubordinateId()) //重新设置下属id
                binding?.txtSubordinate?.text = mViewModel.mSubordinateNames
            }
            3 -> {
                mViewModel.resetParams(type)
            }
            4 -> {
                mViewModel.resetParams(type)
            }
        }
        // Type 2 queries only with subordinate permission; otherwise the view model is cleared
        // instead of refreshed.
        if (type == 2) {
            //检验部分下属查询权限
            if (mViewModel.subordinateEnable) {
                binding?.smartRefreshLayout?.autoRefresh()
            } else {
                mViewModel.clear()
            }
        } else {
            //其他类型的列表直接查询列表
            binding?.smartRefreshLayout?.autoRefresh()
        }
    }

    /**
     * 显示排序下拉列表
     */
    private fun showOrderByDialog(anchorView: View) {
        if (mOrderByDialog == null) {
            val datas = mutableListOf<DropdownMenu>()
            // The first option is checked by default; positions 0 to 2 map to order types 1 to 3
            // in mOrderByItemClickListener.
            datas.add(DropdownMenu(0, "最新跟进时间", true))
            datas.add(DropdownMenu(1, "最新创建时间", false))
            datas.add(DropdownMenu(2, "评分从高到低", false))
            mOrderByAdapter = DropdownAdapter(requireContext(), R.layout.item_dropdown, datas)
            mOrderByDialog = DropdownDialog(requireContext())
            mOrderByDialog?.run {
                hideBg() // 隐藏默认背景
                customBg(R.drawable.shadow_bottom_right) //设置自定义背景
                setAdapter(mOrderByAdapter!!)
                setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(context, R.color.gray_f2), 10))
                // Any dismissal, including a tap outside, rotates the arrow back.
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        collapse()
                    }
                })
                //设置最大宽度
                setMaxWidth(ScreenUtils.getScreenWidth() / 3)
            }
            mOrderByAdapter?.setOnItemClickListener(mOrderByItemClickListener)
        }

        // Stops an already open popup from being shown again.
        if (mOrderByDialog?.isShowing!!) return
        mOrderByDialog?.showPopupWindow(anchorView)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //加载更多
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts from page 1.
        mViewModel.page = 1
        mViewModel.query()
    }

    /**
     * 展开动画
     */
    fun expand() {
        if (isExpand) return
        // Rotates about the icon's centre from 0 to 180 degrees; fillAfter keeps the arrow flipped
        // once the animation ends.
        val rotate = RotateAnimation(
            0.0f,
            180.0f,
            binding?.orderByLayout?.imgOrderDrop?.width!! / 2.0f,
            binding?.orderByLayout?.imgOrderDrop?.height!! / 2.0f
        )
        rotate.interpolator = AccelerateDecelerateInterpolator()
        rotate.duration = 300 //这个是动画的持续时间
        rotate.fillAfter = true
        binding?.orderByLayout?.imgOrderDrop?.startAnimation(rotate)//开始动画
        isExpand = true
    }

    /**
     * 收起动画
     */
    fun collapse() {
        if (!isExpand) return

        // Continues from 180 to 360 so the arrow returns to its starting direction without a jump.
        val rotate = RotateAnimation(
            180.0f,
            360.0f,
            binding?.orderByLayout?.imgOrderDrop?.width!! / 2.0f,
            binding?.orderByLayout?.imgOrderDrop?.height!! / 2.0f
        )
        rotate.interpolator = AccelerateDecelerateInterpolator()
        rotate.duration = 300 //这个是动画的持续时间
        rotate.fillAfter = true
        binding?.orderByLayout?.imgOrderDrop?.startAnimation(rotate)
        isExpand = false
    }

    /** 排序点击事件 */
    private var mOrderByItemClickListener: OnItemClickListener? = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Collapses before dismiss; the dismiss listener calls collapse again, but isExpand is
            // already false, so nothing rotates twice.
            collapse()
            // Single choice: every option is unchecked, then the clicked one is checked.
            mOrderByAdapter!!.datas.forEach { it.checked = false }
            mOrderByAdapter!!.datas[position].checked = true
            mOrderByAdapter!!.notifyDataSetChanged()

            mOrderByDialog!!.dismiss()
            binding?.orderByLayout?.txtOrderBy?.run {
                text = mOrderByAdapter!!.datas[position].name
            }

            // Position maps to order type: 0 to 1, 1 to 2, 2 to 3.
            when (position) {
                0 -> {
                    mViewModel.setOrderType(1)
                }
                1 -> {
                    mViewModel.setOrderType(2)
                }

                2 -> {
                    //评分从高到低
                    mViewModel.setOrderType(3)
                }
            }
            // The refresh goes through onRefresh, so the new order starts at page 1.
            binding?.smartRefreshLayout?.autoRefresh()
        }

        override fun onItemLongClick(
            view: View?, holder: RecyclerView.ViewHolder?, position: Int
        ): Boolean {
            // Long clicks are consumed with no action.
            return true
        }
    }

    private var itemClickListener: OnItemClickListener? = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val bundle = Bundle()
            // The id is read from the view model's current list at the clicked position, which
            // must be non-null and aligned with the adapter.
            bundle.putString("id", mViewModel.observeCustomerList().value!![position].id.toString())
            // Detail flags follow mType: type 4 marks a sea customer and type 2 a subordinate's
            // customer.
            bundle.putBoolean("isSeaCustomer", mType == 4)
            bundle.putBoolean("isSubordinateCustomer", mType == 2)
            ARouterUtils.navigation("/customer/detail", bundle)
        }

        override fun onItemLongClick(
            view: View?, holder: RecyclerView.ViewHolder?, position: Int
        ): Boolean {
            return true
        }
    }
}
