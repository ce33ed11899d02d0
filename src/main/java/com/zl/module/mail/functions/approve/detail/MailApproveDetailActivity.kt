/*
 * Shows one mail approval request passed in by intent: its submitter, subject, approvers, status,
 * attachments and approval log, with withdraw, reject and pass actions. The "detail" extra seeds
 * MailApproveDetailViewModel. Each emission of the view model's data re-renders the whole screen
 * and re-queries the log, whose results reach updateLogList. Button handlers call the view model
 * and, on success, change the local status and post a CODE_UPDATE_APPROVE_STATUS bus event
 * carrying the current data. A send-status bus event updates the view model only when its email id
 * matches the one shown.
 */
package com.zl.module.mail.functions.approve.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.model.ApproveLogBean
import com.zl.module.common.model.AttachmentDownloadInfo
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityApproveDetailBinding
import com.zl.module.mail.dialog.ExamineReasonDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailApproveDetailActivity : BaseActivity<MailActivityApproveDetailBinding>() {

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.mail_activity_approve_detail

    private var mLogAdapter: ApproveLogAdapter? = null
    val mViewModel: MailApproveDetailViewModel by viewModels()
    /**
     * True when the current user submitted this request. Each data render recomputes it, and
     * onClick reads it to decide whether the opened mail still needs sending.
     */
    private var myApprove = false
    /**
     * Holds the reason typed for a rejection whose request failed, so the reason dialog can be
     * reopened prefilled. A successful rejection clears it.
     */
    private var lastReason = ""
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.toolbar?.setCloseListener { finish() }
        // 初始化参数
        intent.getSerializableExtra("detail")?.let {
            // The extra is cast straight to ApproveListBean, and its id must be non-null because
            // of the !! below. Without the extra, the view model receives nothing here.
            val bean = it as ApproveListBean
            mViewModel.setDetail(bean)
            mViewModel.mId = bean.id!!
            mViewModel.emailId = bean.emailInfoId ?: ""
        }

        mViewModel.observeLog().observe(this) { list ->
            updateLogList(list)
        }

        // Runs on every data change, including the local status updates made after withdraw,
        // reject or pass. Each run therefore also re-queries the log and rebuilds the attachment
        // adapter.
        mViewModel.observeData().observe(this) { bean ->
            binding?.txtSubmitter?.text = bean.submitUserName
            binding?.txtSubject?.text = bean.approvalSubject
            binding?.txtContent?.text = "邮件主题：${bean.emailSubject}"
            binding?.txtRemark?.text = if (bean.remark.isNullOrEmpty()) "无" else bean.remark
            // For a type other than 0, the non-null userNames are joined with commas. For example,
            // users "A" and "B" give "A,B". Only a fully empty join falls back to approvalUserName
            // or the placeholder text. Type 0 shows approvalUserName directly.
            binding?.txtApprover?.text = if (bean.type != 0) {
                                var name = bean.emailApprovalUserList?.joinToString(",") {
                            it?.userName ?: ""
                        } ?: ""
                                if (name.isEmpty()) {
                                    name = bean.approvalUserName ?: "<未获取到审批人姓名>"
                                }
                                name
                            } else bean.approvalUserName
            myApprove = bean.submitUserId == AccountUtils.getUserId().toString()
            // Every action is hidden first, so buttons or a reason left from an earlier render
            // never survive a status change. Only the matching branch re-enables them.
            binding?.txtReason?.visibility = View.GONE
            binding?.btnReject?.visibility = View.GONE
            binding?.btnPass?.visibility = View.GONE
            binding?.btnWithdraw?.visibility = View.GONE
            // Status 0 is pending, 1 withdrawn, 2 passed and 3 rejected. Any other value leaves
            // the status text as it was and all actions hidden.
            when (bean.status) {
                0 -> {
                    binding?.txtStatus?.text = "审批中"
                    binding?.txtStatus?.delegate?.setBackgroundColor(Color.parseColor("#F9BE30"))
                    //如果是当前审批人
                    val approvedList = bean.approvalUserId?.split(",")
                    if (bean.submitUserId == AccountUtils.getUserId().toString()) {
                        //如果是我发起的，可以撤回审批
                        binding?.btnWithdraw?.visibility = View.VISIBLE
                    } else if (approvedList?.firstOrNull { it == AccountUtils.getUserId().toString() } != null) {
                        //当前用户在审批人列表中
                        binding?.btnReject?.visibility = View.VISIBLE
                        binding?.btnPass?.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    //已撤销
                    binding?.txtStatus?.text = "已撤销"
                    binding?.txtStatus?.delegate?.setBackgroundColor(
                        ContextCompat.getColor(this,
                            R.color.gray_8c
                        )
                    )
                }
                2 -> {
                    binding?.txtStatus?.text = "已通过"
                    binding?.txtStatus?.delegate?.setBackgroundColor(Color.parseColor("#80CC68"))
                }
                3 -> {
                    binding?.txtStatus?.text = "不通过"
                    binding?.txtStatus?.delegate?.setBackgroundColor(Color.parseColor("#D10000"))
                    // The "拒绝原因：" prefix is appended with the red_f6 foreground color set. The
                    // rejection reason, or an empty string, is appended after it before create
                    // builds the text.
                    val span = SpanUtils().apply {
                        append("拒绝原因：")
                        setForegroundColor(ContextCompat.getColor(this@MailApproveDetailActivity,
                            R.color.red_f6
                        ))
                    }
                    binding?.txtReason?.text =
                        span.append(bean.noPassCause ?: "").create()
                    binding?.txtReason?.visibility = View.VISIBLE
                }
            }
            // The loading view stays up until the queryLog callback runs. Because this sits inside
            // the data observer, the log is fetched again after each status change.
            binding?.loadingView?.visibility = View.VISIBLE
            mViewModel.queryLog {
                binding?.loadingView?.visibility = View.GONE
            }

            // Reads the live data's current value rather than the bean parameter. filterNotNull
            // drops null entries, so positions refer to the filtered list given to the adapter.
            val applist = mViewModel.observeData().value?.emailApprovalAccessoryList?.filterNotNull()
            if (!applist.isNullOrEmpty()) {
                val adapter = ApproveAttachmentAdapter(
                    this,
                    R.layout.mail_item_approve_attachment, applist
                )
                adapter.setOnItemClickListener(
                    object : MultiItemTypeAdapter.OnItemClickListener {
                        override fun onItemClick(
                            view: View,
                            holder: RecyclerView.ViewHolder,
                            position: Int
                        ) {
                            val item = applist[position]
                            // The preview route receives the file name, size and url both as loose
                            // bundle keys and bundled in an AttachmentDownloadInfo under "info".
                            val data = bundleOf(
                                "fileName" to item.accessoryName,
                                "fileSize" to item.accessorySize,
                                "fileUrl" to item.accessoryUrl
                            )
                            val info = AttachmentDownloadInfo().apply {
                                filename = item.accessoryName
                                url = item.accessoryUrl
                                size = item.accessorySize
                            }
                            data.putSerializable("info", info)
                            ARouterUtils.navigation("/mail/unsupported_file_preview", data)
                        }

                        override fun onItemLongClick(
                            view: View,
                            holder: RecyclerView.ViewHolder,
                            position: Int
                        ): Boolean {
                            // Returning true consumes the long press without any further action.
                            return true
                        }

                    })
                binding?.rcyAttachment?.adapter = adapter
                binding?.txtAttachmentEmpty?.visibility = View.GONE
            } else {
                binding?.txtAttachmentEmpty?.visibility = View.VISIBLE
            }
        }

        // Buttons start hidden until the first data render decides which of them apply to the
        // current user and status.
        setClick(binding?.txtContent, binding?.btnWithdraw, binding?.btnReject, binding?.btnPass)
        binding?.btnReject?.visibility = View.GONE
        binding?.btnPass?.visibility = View.GONE
        binding?.btnWithdraw?.visibility = View.GONE
    }

    /**
     * MainThread
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_APPROVE_MAIL_SEND_STATUS -> {
                val emailId = event.obj as? String
                // Ignores empty ids and events about other mails. For the mail shown here, the
                // send status is set to 1 through the view model.
                if (!emailId.isNullOrEmpty() && emailId == mViewModel.observeData().value?.emailInfoId) {
                    mViewModel.updateSendStatus(1)
                }
            }
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * The first call creates the adapter with the given list and adds the divider once. Later
     * calls only call notifyDataSetChanged without passing the new list, so the adapter keeps the
     * list object from the first call.
     */
    fun updateLogList(list: List<ApproveLogBean>) {
        if (mLogAdapter == null) {
            mLogAdapter = ApproveLogAdapter(this,
                R.layout.mail_item_approve_log, list)
            binding?.rcyLog?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyLog?.adapter = mLogAdapter
        } else {
            mLogAdapter?.notifyDataSetChanged()
        }
    }

    override fun onActDestory() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtContent -> {
                    // needSend is true only when the current user submitted the request, the mail
                    // has send == 0 and the status is 2. For example, a passed request the user
                    // submitted that was never sent opens with need_send = true.
                    val email = mViewModel.observeData().value?.emailInfoId
                    val needSend = myApprove && mViewModel.observeData().value?.send == 0 && mViewModel.observeData().value?.status == 2
                    if (!email.isNullOrEmpty()) {
                        ARouterUtils.navigation("/mail/detail", bundleOf(
                            "id" to email,
                            "mode" to 1,
                            "need_send" to needSend,
                            "approve_status" to mViewModel.observeData().value?.status
                        ))
                    }
            }
            // Loading stops whatever the result. On success, status 1 is written locally, which
            // re-renders the screen and hides withdraw, and other screens are notified through the
            // bus event.
            R.id.btnWithdraw -> {
                startLoading()
                mViewModel.withdraw {
                    stopLoading()
                    if (it) {
                        lifecycleScope.launch {
                            mViewModel.showSnackbar("审批撤回成功")
                            mViewModel.updateStatus(1)
                            EventBus.getDefault()
                                .post(BusEvent(EventCode.CODE_UPDATE_APPROVE_STATUS, mViewModel.observeData().value))
                        }
                    }
                }

            }
            R.id.btnReject -> {
                // The dialog opens prefilled with lastReason. Its callback receives the entered
                // reason, which is sent to reject and, on failure, kept for the next attempt.
                ExamineReasonDialog(this, lastReason) {
                    startLoading()
                    mViewModel.reject(it) { succ ->
                        stopLoading()
                        if (succ) {
                            mViewModel.showSnackbar("已拒绝审批")
                            // The status and the reason are written separately. Each write may
                            // trigger its own re-render before the event is posted with the
                            // updated data.
                            mViewModel.updateStatus(3)
                            mViewModel.updateReason(it)
                            EventBus.getDefault()
                                .post(BusEvent(EventCode.CODE_UPDATE_APPROVE_STATUS, mViewModel.observeData().value))
                            lastReason = ""
                        } else {
                            lastReason = it
                        }
                    }
                }.showPopupWindow()
            }
            R.id.btnPass -> {
                // Passing needs a confirmation dialog first. Unlike withdraw and reject, no
                // loading indicator is shown while pass runs, and a failed pass shows nothing.
                SimpleDialog(this).run {
                    setTitle("提示")
                    setMessage("是否确定通过审批?")
                    setLeftButton("取消")
                    setRightButton("确定", ContextCompat.getColor(this@MailApproveDetailActivity, R.color.blue_2a)) {
                        mViewModel.pass {
                            if (it) {
                                mViewModel.showSnackbar("已通过审批")
                                mViewModel.updateStatus(2)
                                EventBus.getDefault()
                                    .post(BusEvent(EventCode.CODE_UPDATE_APPROVE_STATUS, mViewModel.observeData().value))
                            }
                        }
                    }
                }.showPopupWindow()
            }
        }
    }
}
