/*
 * Shows a to-do center screen with two groups of counters, one for mail, approvals and customer
 * alerts and one for follow-up items, plus buttons that open the matching list screens.
 * afterSetContentView wires the clicks, observes several view-model streams, shows the loading
 * views, starts both queries and then seeds the count bean from the launching intent. Mail and
 * approval events from EventBus change the count bean held in mViewModel.mCountBean and write it
 * back. Each list button posts its list as a sticky BusEvent before navigating, so the opened
 * screen can read the list after it starts.
 */
package com.zl.module.mail.functions.todo

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.WorkbenchCountBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityTodoBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses the shared base activity for layout inflation, the view model hookup and EventBus
 * registration.
 */
class MailTodoCenterActivity : BaseActivity<MailActivityTodoBinding>() {
    override fun getLayoutId(): Int = R.layout.mail_activity_todo

    private val mViewModel: MailTodoCenterViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Routes the view model's toast and snackbar requests, such as the empty-list messages
        // from onClick, to this screen.
        observableToastAndSnackbar(getViewModel())

        binding?.let {
            it.topBar.setCloseListener { finish() }
        }

        setClick(
            binding?.btnExamine,
            binding?.btnTodo,
            binding?.btnUnread,
            binding?.btnSea,
            binding?.btnNoChat,
            binding?.btnCustomer,
            binding?.btnBusi,
            binding?.btnClew,
            binding?.btnSuggestBusi
        )

        // Each emitted count bean rewrites the mail, approval and customer-alert labels and both
        // badges.
        mViewModel.observeCount().observe(this) { bean ->
            binding?.let {
                it.txtSea.text = "即将被自动移入公海的客户（${bean.movePublicNumber}）"
                it.txtNoChat.text = "30天以上未联系的客户（${bean.notContactNumber}）"

                ((bean.movePublicNumber ?: 0) + (bean.notContactNumber ?: 0)).let { count ->
                    it.txtTipsCount.text = if (count > 99) "99+" else "$count"
                    // The badge adds both customer-alert counts, with null read as 0. It shows
                    // "99+" above 99 (for example 80 + 30 = 110) and is hidden when the total is
                    // 0.
                    it.txtTipsCount.setVisibility(if (count == 0) View.GONE else View.VISIBLE)
                }

                it.txtUnread.text = "未读邮件（${bean.noReadNumber ?: 0}）"
                it.txtTodo.text = "待处理邮件（${bean.taskNumber ?: 0}）"
                it.txtExamine.text = "待审批事项（${bean.approvalNumber ?: 0}）"
                ((bean.noReadNumber ?: 0) + (bean.taskNumber ?: 0) + (bean.approvalNumber ?: 0)).let { count ->
                    it.txtTodoCount.text = if (count > 99) "99+" else "$count"
                    // The mail badge follows the same rule over unread, to-do and approval counts.
                    // For example 5 + 2 + 0 = 7 shows "7", and 0 hides it.
                    it.txtTodoCount.setVisibility(if (count == 0) View.GONE else View.VISIBLE)
                }
            }
        }

        // The loading view is shown before observing and is hidden by the first follow-data
        // emission, whether or not that emission is null.
        binding?.tipLoadingView1?.setVisibility(View.VISIBLE)
        mViewModel.observeFollowData().observe(this) { bean ->
            binding?.let {
                it.tipLoadingView1.setVisibility(View.GONE)

                // A null bean still updates the labels, showing every follow-up count as zero
                // instead of keeping the old text.
                if (bean != null) {
                    it.txtCustomer.text = "待跟进客户（${bean.cust?.size ?: 0}）"
                    it.txtBusi.text = "待跟进商机（${bean.opportunity?.size ?: 0}）"
                    it.txtClew.text = "待跟进线索（${bean.leads?.size ?: 0}）"
                    it.txtSuggestBusi.text = "建议跟进商机（${bean.suggestFollowOpportunity?.size ?: 0}）"
                } else {
                    it.txtCustomer.text = "待跟进客户（0）"
                    it.txtBusi.text = "待跟进商机（0）"
                    it.txtClew.text = "待跟进线索（0）"
                    it.txtSuggestBusi.text = "建议跟进商机（0）"
                }

                ((bean?.cust?.size ?: 0) + (bean?.opportunity?.size ?: 0) + (bean?.leads?.size ?: 0) + (bean?.suggestFollowOpportunity?.size ?: 0)).let { count ->
                    it.txtTipsCount1.text = "$count"

                    // Unlike the mail badges, this total of the four list sizes is shown without
                    // the "99+" cap. It is hidden only when all four lists are empty or null.
                    it.txtTipsCount1.setVisibility(if (count == 0) View.GONE else View.VISIBLE)
                }
            }
        }

        // The page-level loading view is hidden on any layout-loading emission, whatever its
        // value.
        binding?.tipLoadingView?.setVisibility(View.VISIBLE)
        mViewModel.observeLayoutLoading().observe(this) {
            binding?.let { it.tipLoadingView.setVisibility(View.GONE) }
        }

        // Both queries start before the intent bean is handed to the view model.
        mViewModel.queryFollowData()
        mViewModel.query()

        val tempCountBean = intent.getSerializableExtra("bean")
        // Anything other than a WorkbenchCountBean under the "bean" extra, including a missing
        // extra, is passed on as null.
        mViewModel.setCountBean(if (tempCountBean is WorkbenchCountBean) tempCountBean else null)
    }

    // Adjusts the locally held counters when mail events arrive and republishes them
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Other event codes are ignored.
        when (event.code) {
            EventCode.CODE_MAIL_MARK_AS_TODO -> {
                val value = mViewModel.mCountBean.value
                // If no bean is held yet, the safe calls skip the update and null is assigned
                // back, so nothing is counted. Otherwise a task count of 3 becomes 4.
                value?.taskNumber = (value?.taskNumber ?: 0) + 1
                // The same instance is assigned back so that observers of mCountBean are notified
                // of the in-place change.
                mViewModel.mCountBean.value = value
            }
            EventCode.CODE_MAIL_MARK_AS_FINISHED -> {
                val value = mViewModel.mCountBean.value
                // A null task count is read as 1, so it becomes 0 rather than staying null.
                value?.taskNumber = (value?.taskNumber ?: 1) - 1
                mViewModel.mCountBean.value = value
            }
            EventCode.CODE_MAIL_MARK_AS_READ -> {
                val value = mViewModel.mCountBean.value
                // Marking a mail as read lowers the unread count by one, following the same
                // null-as-1 rule.
                value?.noReadNumber = (value?.noReadNumber ?: 1) - 1
                mViewModel.mCountBean.value = value
            }
            EventCode.CODE_EXAMINE_RESULT -> {
                val value = mViewModel.mCountBean.value
                // An approval result lowers the pending approval count by one in the same way.
                value?.approvalNumber = (value?.approvalNumber ?: 1) - 1
                mViewModel.mCountBean.value = value
            }
        }
    }

    /**
     * Returning true opts this screen into the base class's EventBus handling, which onReceived
     * depends on.
     */
    override fun enableEventBus(): Boolean = true

    override fun onActDestory() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnExamine -> {
                ARouterUtils.navigation("/mail/pending_list")
            }
            R.id.btnTodo -> {
                ARouterUtils.navigation("/mail/todo_list")
            }
            R.id.btnUnread -> {
                ARouterUtils.navigation("/mail/unread_list")
            }
            R.id.btnSea -> {
                // The sticky post comes before navigation so the list screen can still receive it
                // after it subscribes. The payload is null if observeData has no value yet.
                EventBus.getDefault()
                    .postSticky(BusEvent(EventCode.CODE_CUSTOMER_LIST_DISPLAY, mViewModel.observeData().value?.willToPubliSeaCustInfos))
                // The "type" extra is 0 here, 1 for the no-contact list and 3 for the follow-up
                // lists.
                ARouterUtils.navigation(
                    "/customer/notice_list",
                    bundleOf(Pair("title", "即将被移入公海的客户"), Pair("type", 0))
                )
            }
            R.id.btnNoChat -> {
                EventBus.getDefault()
                    .postSticky(BusEvent(EventCode.CODE_CUSTOMER_LIST_DISPLAY, mViewModel.observeData().value?.noContactCustInfos))
                ARouterUtils.navigation(
                    "/customer/notice_list",
                    bundleOf(Pair("title", "30天以上未联系的客户"), Pair("type", 1))
                )
            }
            R.id.btnCustomer -> {
                // The return inside let leaves onClick, so the fallback snackbar below runs only
                // when follow data has not arrived.
                mViewModel.observeFollowData().value?.let { bean ->
                    if (!bean.cust.isNullOrEmpty()) {
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_CUSTOMER_LIST_DISPLAY, bean.cust))
                        ARouterUtils.navigation(
                            "/customer/notice_list",
                            bundleOf(Pair("title", "待跟进客户"), Pair("type", 3))
                        )
                    } else {
                        // An empty or null customer list shows a snackbar and does not navigate.
                        mViewModel.showSnackbar("没有待跟进客户")
                    }
                    return
                }
                mViewModel.showSnackbar("没有待跟进客户")
            }
            R.id.btnBusi -> {
                mViewModel.observeFollowData().value?.let { bean ->
                    if (!bean.opportunity.isNullOrEmpty()) {
                        // Opportunities go to the opportunity list screen under their own event
                        // code, not the customer code.
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_BUSI_LIST_DISPLAY, bean.opportunity))
                        ARouterUtils.navigation(
                            "/busi/notice_list",
                            bundleOf(Pair("title", "待跟进商机"), Pair("type", 3))
                        )
                    } else {
                        mViewModel.showSnackbar("没有待跟进商机")
                    }
                    return
                }
                mViewModel.showSnackbar("没有待跟进商机")
            }
            R.id.btnClew -> {
                mViewModel.observeFollowData().value?.let { bean ->
                    if (!bean.leads.isNullOrEmpty()) {
                        // Leads use the lead-list event code and route.
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_CLEW_LIST_DISPLAY, bean.leads))
                        ARouterUtils.navigation(
                            "/clew/notice_list",
                            bundleOf(Pair("title", "待跟进线索"), Pair("type", 3))
                        )
                    } else {
                        mViewModel.showSnackbar("没有待跟进线索")
                    }
                    return
                }
                mViewModel.showSnackbar("没有待跟进线索")
            }
            R.id.btnSuggestBusi -> {
                mViewModel.observeFollowData().value?.let {
                    if (!it.suggestFollowOpportunity.isNullOrEmpty()) {
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_BUSI_LIST_DISPLAY, it.suggestFollowOpportunity))
                        ARouterUtils.navigation(
                            "/busi/notice_list",
                            bundleOf(Pair("title", "建议跟进商机"), Pair("type", 3))
                        )
                    } else {
                        mViewModel.showSnackbar("没有建议跟进商机")
                    }
                    return
                }
                // This runs only when no follow data has been received yet.
                mViewModel.showSnackbar("没有建议跟进商机")
            }
        }
    }

}
