/*
 * Shows one customer's detail screen: a header with name, star rating, creation info and follow
 * state, five tabbed pages in a ViewPager2, a toolbar dropdown menu and a row of action buttons.
 * The intent is handed to mViewModel.dealIntent, which is given a lambda that loads the detail
 * through the shared view model; every detail emission then fills the header and is rebroadcast on
 * EventBus. The sea-customer and subordinate-customer flags decide through changePage which
 * buttons and menus stay visible. Results from selector screens come back as BusEvents in
 * onReceived, which run view-model requests and usually reload the detail afterwards.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.FragmentAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerDetailMenuAdapter
import com.zl.module.customer.databinding.CustomerActivityDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class CustomerDetailActivity : BaseActivity<CustomerActivityDetailBinding>() {
    /**
     * Taken from this activity's ViewModelProvider in afterSetContentView, so it must not be
     * touched before that call; it holds the loaded detail and the sea-customer flag.
     */
    internal lateinit var mSharedVM: CustomerDetailShareViewModel
    /**
     * Pages in tab order; index i here must match tabs[i] and the defaultTabIndex read from the
     * intent.
     */
    private val list: MutableList<Fragment> = ArrayList()
    internal val mViewModel: CustomerDetailViewModel by viewModels()

    /**
     * Tab titles, read by position in setupTabLayout and checked by size in onPageSelected to spot
     * the last page.
     */
    val tabs = arrayOf("跟进记录", "资料详情", "来往邮件", "附件文档", "数据统计")

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_detail

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // Created before any observer is attached because the detail, sea flag and menu logic
        // below all read it.
        mSharedVM = ViewModelProvider(this).get(CustomerDetailShareViewModel::class.java)
        // Seeds the sea flag from the intent (false when absent); the observer at the end of this
        // method reacts to it.
        mSharedVM.setIsSeaCustomer(intent.getBooleanExtra("isSeaCustomer", false))
        val fragment1: Fragment = CustomerRecordsFragment() //跟进记录
        val fragment2: Fragment = CustomerDetailFragment() //资料详情
        val fragment3: Fragment = CustomerMailsFragment()
        val fragment4: Fragment = CustomerAttachmentListFragment() //附件信息
        val fragment5: Fragment = CustomerStatisticsFragment() //数据统计

        list.add(fragment1)
        list.add(fragment2)
        list.add(fragment3)
        list.add(fragment4)
        list.add(fragment5)

        binding?.pager?.adapter = FragmentAdapter(this, list)
        // A limit of 5 with five pages keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        binding?.pager?.offscreenPageLimit = 5
        binding?.pager?.registerOnPageChangeCallback(callback)
        setupTabLayout()

        binding?.toolbar?.also {
            it.setCloseListener { finish() }
            it.addImageButton(R.drawable.selector_menu_btn) { view ->
                view.isSelected = true
                showMenu(view)
            }
        }
        // These buttons are handled in onClick below.
        setClick(binding?.btnCall, binding?.btnEdit, binding?.btnSendMail, binding?.btnRecordEdit, binding?.btnFollow)
        mSharedVM.observeDetail().observe(this, Observer {
            // A shared customer (shareStatus 1) whose owner id is set and differs from the
            // logged-in user loses the first toolbar menu view, which is the menu button added
            // above, and the edit button.
            if (it.shareStatus == 1 && !it.userid.isNullOrEmpty() && it.userid != AccountUtils.getUserId().toString()) {
                binding?.toolbar?.getMenuLayout()?.getChildAt(0)?.visibility = View.GONE
                binding?.btnEdit?.visibility = View.GONE
            }
            binding?.txtCompanyName?.text = it.fullname
            // Clamps gradeType to the 0..5 star range, with null treated as 0: 7 gives 5, -2 gives
            // 0, 3 stays 3.
            val score = when {
                (it.gradeType ?: 0) < 0 -> 0
                (it.gradeType ?: 0) > 5 -> 5
                else -> it.gradeType ?: 0
            }
            binding?.starCount?.rating = score.toFloat()
            val fmtCreateInfo = getString(R.string.detail_create_info_template)
            // Fills the string template with the date part of createTime and the follower name,
            // falling back to "无" when that name is null.
            val info = String.format(fmtCreateInfo, getCreateTime(it.createTime), it.followUserName ?: "无")
            binding?.txtCreateInfo?.text = info
            // An attention value of 1 means followed; any other value, null included, means not
            // followed.
            mViewModel.setFollowState(it.attention == 1)

            binding?.txtNextFollowTime?.text = "下次跟进时间：${it.nextFollowTime}"

            // Rebroadcasts each loaded detail so other EventBus subscribers receive the same data
            // after every reload.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_DETAIL_SYNC, it))
        })
        mViewModel.isFollow().observe(this, Observer {
            binding?.btnFollow?.setImageResource(if (it) R.drawable.ic_customer_followed else R.drawable.ic_customer_unfollow)
            // For a subordinate customer the follow button stays visible only while it is
            // followed; otherwise it is hidden.
            if (mViewModel.observeIsSubordinateCustomer().value == true) {
                if (it)
                    binding?.btnFollow?.visibility = View.VISIBLE
                else
                    binding?.btnFollow?.visibility = View.GONE
            }
        })
        // Passes one lambda that loads the detail for mViewModel.mId and another that closes the
        // screen.
        mViewModel.dealIntent(intent, { mSharedVM.queryDetail(this, mViewModel.mId) }) { finish() }

        // Runs when the sea flag changes, including the change made after a move to the private
        // sea: it rebuilds menus, re-queries permissions, then updates the visible controls and
        // the menu list.
        mSharedVM.observeIsSeaCustomer().observe(this, Observer {
            mViewModel.isSeaCustomer = it
            mViewModel.refreshMenus()
            mViewModel.queryPermissions() //需要更新权限
            changePage(it, mViewModel.observeIsSubordinateCustomer().value!!)
            updateMenuAdapter()
        })
        // A change in subordinate status reapplies the visibility rules using the sea flag cached
        // on mViewModel.
        mViewModel.observeIsSubordinateCustomer().observe(this, Observer {
            val seaCustomer = mViewModel.isSeaCustomer
            changePage(seaCustomer, it)
            updateMenuAdapter()
        })
        // Opens the tab requested by the intent (0 by default); if that page is the detail page,
        // its own inner tab index is also passed on.
        var pageIndex = intent.getIntExtra("defaultTabIndex", 0)
        binding?.pager?.setCurrentItem(pageIndex)
        if (list[pageIndex] is CustomerDetailFragment) {
            val subIndex = intent.getIntExtra("subDefaultTabIndex", 0)
            (list[pageIndex] as CustomerDetailFragment).setDefaultTabIndex(subIndex)
        }
    }

    /**
     * Sea customer takes precedence over subordinate, and subordinate over the normal case. The
     * subordinate branch removes every toolbar menu view outright, so a later call reaching the
     * else branch shows the buttons again but does not bring those menu views back.
     */
    fun changePage(isSeaCustomer: Boolean, isSubordinateCustomer: Boolean) {
        //是公海客户，隐藏编辑、跟进按钮与底部菜单
        if (isSeaCustomer) {
            binding?.btnEdit?.visibility = View.GONE
            binding?.btnFollow?.visibility = View.GONE
            binding?.bottomMenu?.visibility = View.GONE
        }
        //是下属客户，隐藏编辑按钮、底部菜单以及下拉菜单
        else if (isSubordinateCustomer) {
            binding?.toolbar?.getMenuLayout()?.removeAllViews()
            binding?.btnEdit?.visibility = View.GONE
            binding?.bottomMenu?.visibility = View.GONE
        } else {
            binding?.btnEdit?.visibility = View.VISIBLE
            binding?.btnFollow?.visibility = View.VISIBLE
            binding?.bottomMenu?.visibility = View.VISIBLE
        }
    }

    //去除时分秒，只保留日期部分
    private fun getCreateTime(time: String?): String {
        // Null or empty input gives an empty string.
        if (time.isNullOrEmpty()) return ""
        // Keeps the first 11 characters of anything longer than 10: for a "yyyy-MM-dd HH:mm:ss"
        // value that is the date plus the following separator.
        return if (time.length > 10) time.substring(0, 11) else time
    }

    //配置TabLayout
    private fun setupTabLayout() {
        // Binds the tab strip to the pager so each tab takes its title from tabs at the same
        // position.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = tabs[position]
                    val v = tab.view
                }).attach()
        binding?.tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    private var onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }//TabLayout选择监听

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        //ViewPager 页面改变事件
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Keeps the selected tab in step with the swiped page.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding?.tabLayout?.getTabAt(position)?.select()
            // The right-edge cover is hidden only on the last tab (index 4 with five titles) and
            // shown on every other page.
            if (position == tabs.size - 1) {//最后一页隐藏修饰
                binding?.tabRightCover?.visibility = View.GONE
            } else {
                binding?.tabRightCover?.visibility = View.VISIBLE
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the follow-record editor for this customer, tagged with type "customer".
            R.id.btnRecordEdit -> ARouterUtils.navigation("/customer/record_edit",
                    bundleOf("id" to mViewModel.mId, "type" to "customer"))
            R.id.btnEdit -> {
                val bundle = Bundle().also {
                    it.putString("id", mViewModel.mId)
                    // Type 2 is the value this screen passes to the add-or-edit route when opening
                    // an existing customer.
                    it.putInt("type", 2)
                }
                ARouterUtils.navigation("/customer/addOrEdit", bundle)
            }
            R.id.btnCall -> {
                val bundle = Bundle().also {
                    it.putString("id", mViewModel.mId)
                }
                ARouterUtils.navigation("/customer/contact_list", bundle)
            }
            R.id.btnFollow -> {
                //如果是下属客户忽略关注
                if (mViewModel.observeIsSubordinateCustomer().value == true) return
                val isFollow = mViewModel.isFollow().value!!
                // Requests the opposite state; on success only the attention field of the cached
                // detail is changed in place, which does not re-emit the LiveData and so does not
                // re-run the detail observer.
                mViewModel.setFollow(!isFollow) { isOk, isFollow ->
                    if (isOk) {
                        val vm = mSharedVM.observeDetail().value
                        vm?.attention = if (isFollow) 1 else 0
                    }
                }
            }
            R.id.btnSendMail -> {
                var mail = ""
                // Collects every contact email, each followed by a comma: contacts a and b give
                // "a,b,". With no detail or no contacts the mail screen gets an empty string.
                mSharedVM.observeDetail().value?.custLinkDtos?.forEach {
                    mail += "${it.email},"
                }
                val bundle = Bundle().also {
                    it.putString("mailto", mail)
                }
                ARouterUtils.navigation("/mail/newmail", bundle)
            }
        }
    }

    override fun onActDestory() {
        // Clears every sticky event on the default bus, not only ones posted by this screen.
        EventBus.getDefault().removeAllStickyEvents()
        // Detaches the page and tab listeners registered in afterSetContentView.
        binding?.pager?.unregisterOnPageChangeCallback(callback)
        binding?.tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)
    }

    override fun enableEventBus(): Boolean = true

    //============================EventObserver================================
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            //标记客户
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                // The payload must be a map with a String "from" and a list of SelectorBean; a
                // payload of any other shape throws inside the try and ends in the failure
                // snackbar.
                event.obj?.also {
                    try {
                        //库客户标记时，编号以逗号分隔
                        val obj = it as Map<String, Any?>
                        val from = obj["from"] as String//来自于哪个分区
                        val list = obj["list"] as MutableList<SelectorBean>
                        if (list.isEmpty()) {
                            mViewModel.showSnackbar("未获取到选择数据")
                            return
                        }
                        // Only results from the mark_customer selector are acted on; ids are
                        // joined with a trailing comma, so ids 3 and 7 give "3,7,".
                        if (from == "mark_customer") {
                            var markstr = ""
                            list.forEach {
                                markstr += "${it.keyOrId},"
                            }
                            mViewModel.requestMarkCustomer(markstr) {
                                if (it) {
                                    mViewModel.showSnackbar("标记成功")
                                    // A successful mark reloads the detail so the header reflects
                                    // the new state.
                                    mSharedVM.queryDetail(this, mViewModel.mId)
                                } else
                                    mViewModel.showSnackbar("标记失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            //分配负责人回调
            EventCode.CODE_USER_CHOOSE_RESULT -> {
                // Unlike the other branches this one has no try block; the list uses a safe cast,
                // so a missing or mistyped list becomes null and is caught by the empty check
                // below.
                val map = event.obj as Map<String, Any?>
                val from = map["from"] as String
                val users = map["list"] as? MutableList<CompanyUserBean>
                if (users.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }
                when (from) {
                    "customer_distribution_seas_customer" -> {   //库客户分配
                        var distrbuteManId = ""
                        if (users.size >= 1) {
                            // Only the first chosen user receives the customer; a null id is sent
                            // as an empty string.
                            distrbuteManId = users[0].id ?: ""
                        }
                        mViewModel.requestDispatchCustomer(distrbuteManId) {
                            if (it) {
                                mViewModel.showSnackbar("分配成功")
                                // Notifies other subscribers that this customer left the sea, then
                                // reloads the detail here.
                                EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_REMOVE_FROM_SEA, mViewModel.mId))
                                mSharedVM.queryDetail(this, mViewModel.mId)
                            } else
                                mViewModel.showSnackbar("分配失败")
                        }
                    }
                    "transfer_customer" -> {
                        var to = ""
                        var toName = "无昵称"
                        if (users.size >= 1) {
                            // Transfer also uses only the first user, with "无昵称" standing in for a
                            // missing name in the confirmation text.
                            to = users[0].id ?: ""
                            toName = users[0].name ?: "无昵称"
                        }
                        SimpleDialog(this)
                                .setTitle("提示").setMessage("确定转移给 $toName 吗?")
                                .setLeftButton("取消", null)
                                .setRightButton("确定", View.OnClickListener {
                                    // Runs only after the user confirms in the dialog; a failed
                                    // transfer shows nothing here.
                                    mViewModel.requestTransferCustomer(to) { isSuccess ->
                                        if (isSuccess) {
                                            mSharedVM.queryDetail(this, mViewModel.mId)
                                            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_REMOVE_FROM_SEA, mViewModel.mId))
                                        }
                                    }
                                }).showPopupWindow()
                    }
                    "share_customer" -> {
                        var share = ""
                        var nameList = ""
                        // Share sends all chosen users; the trailing commas are trimmed, so users
                        // u1 and u2 give ids "u1,u2" and a matching name list.
                        users.forEach {
                            share += "${it.id},"
                            nameList += "${it.name},"
                        }
                        if (share.endsWith(",")) share = share.substring(0, share.length - 1)
                        if (nameList.endsWith(",")) nameList = nameList.dropLast(1)
                        SimpleDialog(this)
                                .setTitle("提示").setMessage("确定共享给 $nameList 吗?")
                                .setLeftButton("取消", null)
                                .setRightButton("确定", View.OnClickListener {
                                    // On success this posts the sea-removal event but does not
                                    // reload the detail.
                                    mViewModel.requestShareCustomer(share) { isSuccess ->
                                        if (isSuccess) EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_REMOVE_FROM_SEA, mViewModel.mId))
                                    }
                                }).showPopupWindow()
                    }
                }
            }
            //移动客户
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                event.obj?.also {
                    try {
                        // Same payload rules as the mark branch, but the list holds tree Node
                        // items.
                        val obj = it as Map<String, Any?>
                        val from = obj["from"] as String//来自于哪个分区
                        val list = obj["list"] as MutableList<Node<*>>
                        if (list.isEmpty()) {
                            mViewModel.showSnackbar("未获取到选项数据")
                            return
                        }
                        when (from) {
                            "move_customer" -> {
                                if (list.isEmpty()) {
                                    mViewModel.showSnackbar("取消移动")
                                    return
                                }
                                // The first selected node's id is the target group.
                                val cusGroupId = if (list.size >= 1) list[0].id else ""
                                mViewModel.requestMoveCustomer(cusGroupId) {
                                    if (it) {
                                        mViewModel.showSnackbar("移动成功")
                                        mSharedVM.queryDetail(this, mViewModel.mId)
                                    } else {
                                        mViewModel.showSnackbar("移动失败")
                                    }
                                }
                            }
                            "customer_private_sea" -> {
                                if (list.isEmpty()) {
                                    mViewModel.showSnackbar("取消移动")
                                    return
                                }
                                val cusGroupId = if (list.size >= 1) list[0].id else ""
                                mViewModel.requestMovePrivateSeaCustomer(cusGroupId) {
                                    if (it) {
                                        // Clearing the sea flag before the reload triggers its
                                        // observer, so menus, permissions and button visibility
                                        // switch to the private-customer state.
                                        mSharedVM.setIsSeaCustomer(false)
                                        mViewModel.showSnackbar("移动成功")
                                        EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_REMOVE_FROM_SEA, mViewModel.mId))
                                        mSharedVM.queryDetail(this, mViewModel.mId)
                                    } else {
                                        mViewModel.showSnackbar("移动失败")
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            // Any sender can ask this screen to reload the detail by posting this code.
            EventCode.CODE_CUSTOMER_DETAIL_REFRESH -> mSharedVM.queryDetail(this, mViewModel.mId)
        }
    }

    /**
     * Built lazily on the first updateMenuAdapter call and reused by the dropdown.
     */
    private var mMenuAdapter: CustomerDetailMenuAdapter? = null

    fun updateMenuAdapter() {
        // After the first call the existing adapter is only told its data changed; no new adapter
        // is built.
        mMenuAdapter?.also {
            it.notifyDataSetChanged()
            return
        }
        mMenuAdapter = CustomerDetailMenuAdapter(this, R.layout.menu_item_1, mViewModel.menus)
        // Menu clicks go to MenuItemClickListener with this activity.
        mMenuAdapter?.setOnItemClickListener(MenuItemClickListener(this))
    }

    private var mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            menuDialog?.dismiss()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
    }//下拉菜单点击事件

    /**
     * Created on the first showMenu and reused afterwards, so its adapter and dismiss listener are
     * set once.
     */
    internal var menuDialog: DropdownDialog? = null

    private fun showMenu(v: View) {
        // Runs first so mMenuAdapter exists before it is handed to the dialog.
        updateMenuAdapter()
        if (menuDialog == null) {
            menuDialog = DropdownDialog(this)
            menuDialog?.also {
                it.hideBg()
                it.customBg(R.drawable.shadow_bottom_left)
                it.setOutSideDismiss(true)
                // Same adapter instance that later updateMenuAdapter calls refresh.
                it.setAdapter(mMenuAdapter!!)
                it.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_e0), 20))
                // Limits the dropdown to half the screen width.
                it.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
                // 菜单关闭时取消按钮选中状态
                it.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        v.isSelected = false
                    }
                })
            }
        }
        // Anchors the popup at half the screen width, just below the app bar plus the status bar.
        menuDialog!!.showPopupWindow(ScreenUtils.getScreenWidth() / 2,
                binding!!.appbar.height + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight())
    }


}
