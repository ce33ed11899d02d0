/*
 * Shows one lead, identified by the id intent extra, in a two-tab pager with record-list and
 * detail fragments. Whenever the view model's detail changes, the header views are filled and the
 * detail is posted again as a sticky event. The top-bar menu is a dropdown built once and reused.
 * Its first item opens a user picker whose result returns through onReceived, and its second asks
 * to confirm a move to the public sea. The bottom buttons open the edit or record screen or start
 * receive, and a refresh event queries the detail again.
 */
package com.zl.module.clew.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivityDetailBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 线索详情: header, follow-up records and detail tabs; transfer, move to the public sea, turn
 * into a customer, edit and write a follow-up.
 */
class ClewDetailActivity : BaseActivity<ClewActivityDetailBinding>() {

    /**
     * Tab titles in pager order, matching the fragments list built in afterSetContentView.
     */
    val tabs = arrayOf("跟进记录", "详情")

    /**
     * The view model comes from a store provider and a factory that are both given this activity.
     */
    val mViewModel: ClewDetailViewModel by ViewModelLazy(
        ClewDetailViewModel::class,
        ClewDetailViewModelStoreProvider(this),
        ClewDetailViewModelFactory(this)
    )

    /**
     * Menu positions 0 and 1 select the two branches in mOnMenuItemClickListener, so reordering
     * these strings changes which action runs.
     */
    private val menus = mutableListOf("转移线索", "移入公海")

    /**
     * Created on the first showMenu call and reused on later opens.
     */
    private var menuDialog: DropdownDialog? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.clew_activity_detail

    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // A missing extra becomes an empty id, which stops the load further down after the
        // observer is registered.
        mViewModel.mId = intent.getStringExtra("id") ?: ""
        binding?.topBar?.setTitle("线索详情")
        binding?.topBar?.setCloseListener {
            finish()
        }
        binding?.topBar?.addImageButton(R.drawable.selector_menu_btn, View.OnClickListener {
            it.isSelected = true
            showMenu(it)
        })
        val fragments = arrayListOf<Fragment>(ClewRecordListFragment(), ClewDetailFragment())
        binding?.slidingTabLayout?.setViewPager(binding?.pager, tabs, this, fragments)
        // btnFollow is hidden here and not shown again anywhere in this activity.
        binding?.btnFollow?.visibility = View.GONE
        // The three buttons are routed to onClick.
        setClick(binding?.btnEdit, binding?.btnRecord, binding?.btnTransform)

        mViewModel.observeDetail().observe(this) {
            // The tabs and the list take the detail from this sticky event.
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_ENTER_CLEW_DETAIL, it))
            binding?.txtClewName?.text = it.leadsName
            binding?.txtCompanyName?.text = it.fullname
            binding?.txtType?.text = it.createTypeName
            binding?.txtLabelStatus?.text = it.aiStateName
            binding?.txtAILabels?.text = it.aiTagNames
            binding?.aiLabelsLayout?.visibility = if (it.aiTagNames.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.txtFrom?.text = it.resource
            binding?.txtNextFollowTime?.text = it.nextFollowTime
        }
        // The observer is already registered, so with a missing id the header simply stays empty.
        if (mViewModel.mId.isEmpty()) {
            mViewModel.showSnackbar("线索id获取失败")
            return
        }
        startLoading()
        // Loading stops only when queryDetail calls back.
        mViewModel.queryDetail {
            stopLoading()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The edit screen gets the id under clew_id, while the record screen takes it under
            // id, together with type clew.
            R.id.btnEdit -> ARouterUtils.navigation("/clew/edit", bundleOf("clew_id" to mViewModel.mId))
            R.id.btnRecord -> ARouterUtils.navigation(
                "/customer/record_edit", bundleOf("id" to mViewModel.mId, "type" to "clew")
            )
            R.id.btnTransform -> {
                // Loading starts before receive; this method does not stop it.
                startLoading()
                mViewModel.receive(ClewDetailReceivedCallback(this))
            }
        }
    }

    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The dropdown is dismissed before either action, so the next screen or the confirm
            // dialog opens without it.
            menuDialog?.dismiss()
            when (position) {
                // The from value clew_move is checked again in onReceived, so only this picker's
                // result triggers the transfer.
                0 -> ARouterUtils.navigation(
                    "/customer/share", Bundle().apply {
                        putString("title", "转移线索")
                        putInt("max", 1)
                        putString("from", "clew_move")
                    }
                )
                1 -> SimpleDialog(this@ClewDetailActivity)
                    .setTitle("提示")
                    .setMessage("是否确认移入公海?")
                    .setLeftButton("取消")
                    .setRightButton("确定") {
                        // The move runs only after the right-hand confirm button is pressed;
                        // cancelling does nothing.
                        ClewDetailMoveToSeaAction(this@ClewDetailActivity).invoke()
                    }
                    .showPopupWindow()
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes a long press, so it triggers no action.
            return true
        }
    }

    private fun showMenu(v: View) {
        if (menuDialog == null) {
            val adapter = object : CommonAdapter<String>(this, R.layout.menu_item_1, menus) {
                override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                    holder?.setText(R.id.txtMenu, t)
                }
            }
            adapter.setOnItemClickListener(mOnMenuItemClickListener)
            menuDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setOutSideDismiss(true)
                setAdapter(adapter)
                setItemDivider(
                    RecyclerViewItemLineDivider(ContextCompat.getColor(this@ClewDetailActivity, R.color.gray_e0), 20)
                )
            }
            // Limits the dropdown to half the screen width.
            menuDialog?.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
            // Because the dialog is built once, this listener keeps the view passed on the first
            // call, which is the button that first opened the menu.
            menuDialog?.setOnDismissListener(ClewDetailMenuDismissListener(v))
        }
        // Non-null here, because the branch above creates the dialog on the first call.
        menuDialog!!.showPopupWindow(v)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_USER_CHOOSE_RESULT -> {
                // A payload that is not a map is ignored.
                val map = event.obj as? Map<*, *> ?: return
                val list = map["list"] as? MutableList<*>
                // Results from other pickers carry a different from value and are dropped.
                if (map["from"] != "clew_move") return
                val bean = list?.firstOrNull() as? CompanyUserBean
                // An empty list, a first item that is not a CompanyUserBean, or an empty or
                // missing id all stop here; only the first chosen user is used.
                if (bean?.id.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到用户id")
                    return
                }
                // Past the check above, both bean and its id are non-null.
                ClewDetailMoveToOtherAction(this, bean?.id!!).invoke()
            }
            // 编辑线索后刷新详情
            EventCode.CODE_CLEW_DETAIL_REFRESH -> mViewModel.queryDetail {}
        }
    }

    override fun onActDestory() {
        // EventBus keeps one sticky event per class, so this drops the last sticky BusEvent
        // whatever its code, including the detail posted for the tabs.
        EventBus.getDefault().removeStickyEvent(BusEvent::class.java)
    }
}
