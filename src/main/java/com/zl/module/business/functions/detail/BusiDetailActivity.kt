/*
 * Shows one business opportunity as a header of key fields above four tab pages, hosted in a
 * ViewPager2 and kept in step with a TabLayout. The launch intent goes to BusiDetailViewModel. If
 * it is accepted, the detail is loaded, and each emitted detail is rendered into the header,
 * posted on EventBus and copied into the activity-scoped BusiSharedViewModel. Header buttons and a
 * toolbar dropdown menu start following, editing, transfer to a colleague, stage change and
 * deletion. Selector screens return their picks as EventBus events handled in onReceived, where
 * the "from" tag chooses the action.
 */
package com.zl.module.business.functions.detail

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.adapter.BusiDetailMenuAdapter
import com.zl.module.business.databinding.BusiActivityDetailBinding
import com.zl.module.business.dialog.BusiTransferDialog
import com.zl.module.common.adapter.FragmentAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class BusiDetailActivity : BaseActivity<BusiActivityDetailBinding>() {

    /**
     * Assigned in afterSetContentView before the detail observer can fire. It is scoped to this
     * activity, so every holder that asks with the activity as owner gets the same instance.
     */
    private lateinit var mShareViewModel: BusiSharedViewModel
    /**
     * Page fragments in tab order. Their positions must line up with the entries of tabs, because
     * the mediator titles each page by index.
     */
    private val list = mutableListOf<Fragment>()

    override fun getViewModel(): BaseViewModel = mViewModel

    val mViewModel by viewModels<BusiDetailViewModel>()

    /**
     * Indexed by page position in setupTabLayout, so it needs at least as many entries as list
     * holds. The tab for the last entry carries the note badge.
     */
    val tabs = arrayOf("跟进记录", "详情", "相关", "主管批注")

    override fun getLayoutId() = R.layout.busi_activity_detail

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // Falls back to an empty string when the extra is absent.
        mViewModel.userId = intent.getStringExtra("userId") ?: ""
        mShareViewModel = ViewModelProvider(this).get(BusiSharedViewModel::class.java)
        list.add(BusiRecordsFragment())
        list.add(BusiDetailFragment())
        list.add(BusiRelevantFragment())
        list.add(BusiCommentFragment())
        binding?.pager?.adapter = FragmentAdapter(this, list)
        // With four pages, a limit of three keeps every page created whichever one is showing.
        // Page state therefore survives tab switches.
        binding?.pager?.offscreenPageLimit = 3
        // Unregistered in onActDestory together with the tab listener.
        binding?.pager?.registerOnPageChangeCallback(callback)
        setupTabLayout()
        binding?.toolbar?.setCloseListener {
            finish()
        }
        // The button stays selected while the dropdown is open. The dismiss listener set in
        // showMenu clears it again.
        binding?.toolbar?.addImageButton(R.drawable.selector_menu_btn, View.OnClickListener {
            it.isSelected = true
            showMenu(it)
        })
        setClick(binding?.btnEdit, binding?.btnRecordEdit, binding?.btnFollow, binding?.txtCustomer)
        // Visible at start because the first tab, whose page it edits, is selected by default. The
        // ownership check and tab changes may hide it later.
        binding?.btnRecordEdit?.visibility=View.VISIBLE
        //基本信息
        mViewModel.observeDetail().observe(this) {
            // Posted on every emission, including reloads and the local stage update in
            // onReceived, so subscribers always receive the latest detail.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_BUSI_DETAIL_SYNC, it))
            binding?.txtName?.text = it.opportunityName
            binding?.txtStage?.text = it.stageName ?: ""
            binding?.txtAmount?.text = it.salesAmount
            if (!it.custName.isNullOrEmpty()) {
                binding?.txtCustomer?.text = SpanUtils()
                    .append(it.custName ?: "")
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this@BusiDetailActivity,
                            R.color.blue_2a
                        )
                    )
                    .append(" >")
                    .create()

            }
            binding?.txtPrincipal?.text = it.userName
            binding?.txtNextFollowTime?.text = it.nextFollowTime
            // The attention value is compared as a number. For example, "1" gives followed, while
            // any other number or null gives not followed.
            mViewModel.setFollowState(it.attention?.toInt() == 1)
            mShareViewModel.setDetail(it)
            // Both branches target the last tab: with four tabs that is tabCount - 1 = 3. The
            // badge is created on first use.
            val badge: BadgeDrawable?
            if (it.note.isNullOrEmpty()) {
                //隐藏标识
                badge = binding?.tabLayout?.getTabAt(binding?.tabLayout?.tabCount!! - 1)?.orCreateBadge
                badge?.isVisible = false
            } else {
                badge =
                    binding?.tabLayout?.getTabAt(binding?.tabLayout?.tabCount!! - 1)?.orCreateBadge
                // With no number, the badge shows as a plain red dot.
                badge?.clearNumber()
                badge?.backgroundColor = ContextCompat.getColor(this@BusiDetailActivity, R.color.red_bc)
                badge?.badgeGravity = BadgeDrawable.TOP_END
                badge?.isVisible = true
            }
            // Only an explicit true counts as owned, so a null isMine hides the owner controls.
            if (it.isMine == true) {
                //属于我的商机,需要编辑,删除跟进按钮
                binding?.toolbar?.getMenuLayout()?.getChildAt(0)?.visibility = View.VISIBLE
                binding?.btnEdit?.visibility = View.VISIBLE
                binding?.btnFollow?.visibility = View.VISIBLE
                binding?.btnRecordEdit?.visibility = View.VISIBLE
            } else {
                //不属于我的商机,隐藏编辑和跟进按钮
                binding?.toolbar?.getMenuLayout()?.getChildAt(0)?.visibility = View.GONE
                binding?.btnEdit?.visibility = View.GONE
                binding?.btnFollow?.visibility = View.GONE
                binding?.btnRecordEdit?.visibility = View.GONE
            }
        }
        //  true:已关注，false:未关注
        mViewModel.isFollow().observe(this) {
            // Runs on every follow-state change, whether it comes from a loaded detail or from a
            // tap on the button.
            binding?.btnFollow?.setImageResource(
                if (it) {
                    R.drawable.ic_customer_followed
                } else {
                    R.drawable.ic_customer_unfollow
                }
            )
        }

        // The detail is loaded with the loading indicator only when the intent is accepted. If it
        // is rejected, the screen closes.
        mViewModel.dealIntent(intent, success = {
            startLoading()
            mViewModel.queryDetail {
                stopLoading()
            }
        }, fail = {
            finish()
        })
        // Fills mViewModel.menus, which the dropdown adapter reads when the menu is first opened.
        mViewModel.refreshMenus()
    }

    private fun setupTabLayout() {
        // Tab titles come from tabs by position. The selection listener is added after attach, so
        // it sees the tabs the mediator created.
        TabLayoutMediator(binding?.tabLayout!!, binding?.pager!!) { tab, position ->
            tab.text = tabs[position]
            val view = tab.view
        }.attach()
        binding?.tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The record-edit button belongs to the first page only, so it is hidden on every
            // other tab.
            if (tab?.position == 0) {
                binding?.btnRecordEdit?.visibility = View.VISIBLE
            } else {
                binding?.btnRecordEdit?.visibility = View.GONE
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFollow -> {
                // Flips the current follow state. The isFollow observer then swaps the icon.
                mViewModel.setFollow(!mViewModel.isFollow().value!!)
            }
            R.id.btnRecordEdit -> {
                // Does nothing until a detail has loaded.
                val detail = mViewModel.observeDetail().value ?: return
                ARouterUtils.navigation(
                    "/customer/record_edit", bundleOf(
                        "id" to detail.id.toString(),
                        "type" to "busi",
                        "custId" to detail.custId
                    )
                )
            }
            R.id.btnEdit -> {
                // Sends the view model's id with the integer type 2.
                ARouterUtils.navigation(
                    "/busi/edit", bundleOf(
                        "id" to mViewModel.mId,
                        "type" to 2
                    )
                )
            }
            R.id.txtCustomer -> {
                // A custExist of 0 or a custType of 3 blocks navigation with a message. Null
                // values for either field let it through.
                if (mViewModel.observeDetail().value?.custExist == 0) {
                    mViewModel.showSnackbar("客户不存在")
                    return
                }
                if (mViewModel.observeDetail().value?.custType == 3) {
                    mViewModel.showSnackbar("同事建档客户不可查看")
                    return
                }
                // An empty id is passed on when the detail or its customer id is missing.
                val custId = mViewModel.observeDetail().value?.custId ?: ""
                toCustomerDetail(custId, false)
            }
        }
    }

    private fun toCustomerDetail(
        id: String,
        isLinker: Boolean
    ) {
        // Opens the customer screen on tab 1. The sub-tab is 1 for a linker and 0 otherwise; the
        // only caller passes false, so it is 0.
        ARouterUtils.navigation(
            "/customer/detail", bundleOf(
                "id" to id,
                "isSubordinateCustomer" to false,
                "isSeaCustomer" to false,
                "defaultTabIndex" to 1,
                "subDefaultTabIndex" to if (isLinker) 1 else 0
            )
        )
    }

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the tab selection in step with swiped pages.
            binding?.tabLayout?.getTabAt(position)?.select()
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    override fun onActDestory() {
        // Clears all sticky events on the default bus, not only the ones this screen used.
        EventBus.getDefault().removeAllStickyEvents()
        binding?.pager?.unregisterOnPageChangeCallback(callback)
        binding?.tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread, so dialogs and views can be touched directly. enableEventBus
     * returns true to opt in.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                if (event.obj != null) {
                    // Bad payload types are caught, and the user gets a failure message instead of
                    // a crash.
                    try {
                        val map = event.obj as Map<String, Any>
                        val from = map["from"] as String
                        val list = map["list"] as MutableList<Node<*>>
                        if (list.isEmpty()) {
                            mViewModel.showSnackbar("未获取到选项数据")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                if (event.obj != null) {
                    try {
                        val map = event.obj as Map<String, Any>
                        val from = map["from"] as String
                        val list = map["list"] as MutableList<SelectorBean>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            EventCode.CODE_USER_CHOOSE_RESULT -> {
                // This cast is not inside a try block, so a payload that is not a map throws here.
                val map = event.obj as Map<String, Any>
                val from = map["from"] as String
                // A safe cast: a list of the wrong type becomes null and takes the empty-selection
                // message.
                val list = map["list"] as? MutableList<CompanyUserBean>
                if (list.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }
                // Only results tagged by the transfer menu item are handled. The first chosen user
                // becomes the new owner.
                if (from == "opportunity_move") {
                    if (list.size > 0) {
                        val bean = list[0]
                        BusiTransferDialog(this)
                            .initTitle("选择您同时需要授予新负责人（${bean.name}）的权限")
                            .setConfirmClickListener {
                                startLoading()
                                // The dialog's selected permissions go to transfer along with the
                                // user id, or an empty string when the id is null.
                                mViewModel.transfer(bean.id ?: "", it) {
                                    stopLoading(0)
                                    if (it) {
                                        lifecycleScope.launch {
                                            // Announces the transfer with this opportunity's id,
                                            // then waits one second before closing. lifecycleScope
                                            // cancels the wait if the activity is destroyed first.
                                            EventBus.getDefault().post(BusEvent(EventCode.CODE_BUSI_TRANSFER_SUCCESS, mViewModel.mId))
                                            delay(1000)
                                            finish()
                                        }
                                    }
                                }
                            }
                            .showPopupWindow()
                    } else {
                        mViewModel.showSnackbar("未获取到用户id")
                    }

                }
            }
            EventCode.CODE_STAGE_SELECTOR_RESULT -> {
                val map = event.obj as Map<String, Any>
                val readTag2UpdateList = map["list"] as MutableList<BusiStageBean>
                var mStageId = ""
                var mStageName = ""
                // Matches the "stage" tag set by the stage menu item. Only the first selected
                // stage is used.
                if (map["from"] == "stage") {
                    if (readTag2UpdateList.size > 0) {
                        mStageId = readTag2UpdateList[0].id?.toString() ?: ""
                        mStageName = readTag2UpdateList[0].stageName ?: ""
                    }
                    if (mStageId.isNotEmpty()) {
                        startLoading()
                        mViewModel.updateStage(mStageId) {
                            stopLoading(0)
                            if (it) {
                                // Patches the current detail in place and re-emits it. The header
                                // observer then runs again, which reposts the sync event and
                                // refreshes the shared view model.
                                val value = mViewModel.observeDetail().value
                                value?.stage = mStageId
                                value?.stageName = mStageName
                                mViewModel.updateDetail(value)
                                binding?.txtStage?.text = mStageName
                            }
                        }
                    } else {
                        mViewModel.showSnackbar("商机阶段id为空")
                    }
                }
            }
            // Reloads without the loading indicator after a customer refresh or a successful edit
            // elsewhere.
            EventCode.CODE_CUSTOMER_DETAIL_REFRESH, EventCode.CODE_BUSI_EDIT_SUCCESS -> {
                mViewModel.queryDetail {}
            }
        }
    }

    /**
     * Built on first open and reused for later opens.
     */
    var menuDialog: DropdownDialog? = null

    private var mMenuAdapter: BusiDetailMenuAdapter? = null

    /**
     * The first call builds the adapter over mViewModel.menus and wires the click listener. Later
     * calls only ask it to redraw.
     */
    fun updateMenuAdapter() {
        if (mMenuAdapter == null) {
            mMenuAdapter = BusiDetailMenuAdapter(this, R.layout.menu_item_1, mViewModel.menus)
            mMenuAdapter?.setOnItemClickListener(mOnMenuItemClickListener)
        } else {
            mMenuAdapter?.notifyDataSetChanged()
        }
    }

    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Loading starts before the permission check. Every branch must stop it: in the
            // callback, on the denial, or in the delete callback. The stage branch stops it after
            // navigating, and the delete branch stops it before its dialog and restarts it on confirm.
            startLoading()
            val menus = mViewModel.menus
            // Items that are not enabled show a permission message. Enabled items dispatch on
            // their permissionKey.
            if (menus[position].enable!!) {
                when (menus[position].permissionKey) {
                    "opportunity_move" -> {
                        // 同事转移
                        mViewModel.requestFrom = "opportunity_move"
                        // Uses the item's name as the chooser title, with a fallback. The result
                        // comes back as CODE_USER_CHOOSE_RESULT tagged "opportunity_move".
                        mViewModel.startColleagueChoose(menus[position].name ?: "共享客户", 1) {
                            stopLoading()
                        }

                    }
                    "opportunity_change" -> {
                        // 跟进阶段
                        mViewModel.requestFrom = "stage"
                        // Passes the current stage id as the last config value. The pick returns
                        // as CODE_STAGE_SELECTOR_RESULT tagged "stage".
                        ARouterUtils.navigation(
                            "/common/stage_selector", bundleOf(
                                "config" to SelectorConfig(
                                    "选择商机阶段", "", 1, 1,
                                    mViewModel.requestFrom, false,
                                    mViewModel.observeDetail().value?.stage ?: ""
                                )
                            )
                        )
                        stopLoading()
                    }
                    "opportunity_delete" -> {
                        // 删除商机
                        stopLoading()
                        SimpleDialog(this@BusiDetailActivity)
                            .setTitle("提示")
                            .setMessage("是否确认删除?")
                            .setLeftButton("取消")
                            .setRightButton("确定") {
                                startLoading()
                                // On success, shows a message, waits one second and closes. On
                                // failure, it only hides the loader.
                                mViewModel.delete {
                                    stopLoading()
                                    if (it) {
                                        mViewModel.showSnackbar("删除成功")
                                        lifecycleScope.launch {
                                            delay(1000)
                                            finish()
                                        }
                                    }
                                }
                            }
                            .showPopupWindow()
                    }
                }
            } else {
                mViewModel.showSnackbar("您没有权限进行该操作")
                stopLoading()
            }
            // Closes the dropdown after any item click, whether or not the action was allowed.
            if (menuDialog != null && menuDialog!!.isShowing) {
                menuDialog?.dismiss()
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes long presses, so they trigger nothing.
            return true
        }
    }

    /**
     * Refreshes the adapter before showing, so the current menus appear even on repeat opens.
     */
    private fun showMenu(v: View) {
        updateMenuAdapter()
        if (menuDialog == null) {
            menuDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setOutSideDismiss(true)
                setAdapter(mMenuAdapter!!)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(this@BusiDetailActivity, R.color.gray_e0),
                        20
                    )
                )
            }
            // Caps the dropdown at half the screen width. For example, 1080 px gives 540 px.
            menuDialog?.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
            menuDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    v.isSelected = false
                }
            })
        }
        // Places the popup at half the screen width horizontally, just below the app bar plus the
        // status bar. For example, a 168 px app bar and a 72 px status bar give y = 240.
        menuDialog!!.showPopupWindow(ScreenUtils.getScreenWidth() / 2, binding?.appbar?.height!!
                + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight())
    }
}
