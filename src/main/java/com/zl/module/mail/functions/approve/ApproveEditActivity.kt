/*
 * Screen where a user fills in an approval request for an email before it is sent. It reads the
 * subject, the send parameters and the send type from the launching intent and hands them to the
 * view model, which holds all the request state. The approver arrives back as an EventBus reply
 * from a colleague chooser. A single attachment is picked through a grid menu dialog. The activity
 * only pushes input into the view model and redraws from two observed streams. bindService runs
 * during setup and unbindService runs on destroy, and the approval status is queried only after
 * both observers are registered.
 */
package com.zl.module.mail.functions.approve

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityApproveEditBinding
import com.zl.module.mail.functions.detail.MailDetailMenuAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApproveEditActivity : BaseActivity<MailActivityApproveEditBinding>() {

    /**
     * Owns the attachment, approver, subject and remark state, so the activity reads back from
     * here instead of keeping its own copies.
     */
    private val mViewModel by viewModels<ApproveEditViewModel>()

    /**
     * Created on the first call to showSelectMenuDialog and reused after that, so the adapter and
     * listener are attached only once.
     */
    var mMenuDialog: ListDialog? = null

    /**
     * Positions follow the order of getMenuGridList: 0 local file, 1 cloud file, 2 image or video,
     * 3 camera once permission is granted. The dialog is dismissed before the login check, so it
     * closes even when the user is sent to log in.
     */
    private var onMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            if (mMenuDialog != null && mMenuDialog!!.isShowing) {
                mMenuDialog?.dismiss()
            }
            if (!AccountUtils.isLogin()) {
                AccountUtils.toLogin()
                return
            }
            when (position) {
                0 -> {
                    mViewModel.chooseFile(this@ApproveEditActivity)
                }
                1 -> {
                    mViewModel.chooseCloudFile(this@ApproveEditActivity, mViewModel.getCloudFileCode())
                }
                2 -> {
                    mViewModel.chooseImageAndVideo(this@ApproveEditActivity, mViewModel.getAttachmentVideoOrImage())
                }
                3 -> {
                    mViewModel.requestPermissions(this@ApproveEditActivity, "授予相机权限以进行拍照", Manifest.permission.CAMERA) {
                        mViewModel.openCamera(this@ApproveEditActivity, mViewModel.getCameraCode())
                    }
                }
            }
        }

        // Returning true consumes the long press, so it triggers no menu action.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_approve_edit
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(
            binding?.btnSubmit,
            binding?.txtApprover,
            binding?.txtMailSubject,
            binding?.imgAdd,
            binding?.attachmentLayout?.btnRemove
        )
        observableToastAndSnackbar(getViewModel())
        binding?.toolbar?.setCloseListener { finish() }
        mViewModel.bindService(this)
        // A missing extra skips the let block and leaves the text null; an empty subject shows the
        // placeholder instead.
        binding?.txtMailSubject?.text = intent.getStringExtra("subject")?.let {
            if (it.isEmpty()) "<无主题>"
            else it
        }
        // The safe cast passes null when the extra is missing or has another type; sendType falls
        // back to 1.
        mViewModel.setEmailSendParam(intent.getSerializableExtra("emailParam") as? EmailSendParam)
        mViewModel.setSendType(intent.getIntExtra("sendType", 1))

        // There is one attachment slot. A non-null value hides the add button and shows the file
        // row, while null shows the add button again. With uploadStatus 1 and progress 45, the row
        // reads "45%".
        mViewModel.getMAttachmentData().observe(this, Observer {
            it?.let {
                binding?.imgAdd?.visibility = View.GONE
                binding?.attachmentLayout?.root?.visibility = View.VISIBLE
                binding?.attachmentLayout?.txtFileName?.text = it.picName ?: ""
                binding?.attachmentLayout?.txtProgress?.text = when (it.uploadStatus) {
                    0 -> "准备上传"
                    1 -> it.progress.toString() + "%"
                    2 -> "上传成功"
                    3 -> "上传失败"
                    else -> ""
                }
            } ?: run {
                binding?.imgAdd?.visibility = View.VISIBLE
                binding?.attachmentLayout?.root?.visibility = View.GONE
            }
        })
        // When approvers were preset by the admin (haveSettled), the tip is shown and their names
        // are joined with "->", so A then B reads "A->B". Otherwise the label resets to the
        // placeholder.
        mViewModel.observeApproveStatus().observe(this, Observer
        {
            binding?.txtTip?.visibility = if (mViewModel.getHaveSettled()) View.VISIBLE else View.GONE
            if (mViewModel.getHaveSettled()) {
                binding?.txtTip?.text = "该邮件发送需先经过审批，审批流程结束后，您可至[工作台-审批-我提交的审批-状态为审批成功的邮件]进行邮件发送。"
                binding?.txtApprover?.text = if (mViewModel.getMyApproverList().isNullOrEmpty()) "请选择审批人" else {
                    mViewModel.getMyApproverList()?.joinToString("->") { it.userName ?: "" }
                }
            } else {
                binding?.txtApprover?.text = "请选择审批人"
            }
        })
        // Called after both observers are registered so the first status result redraws the
        // screen.
        mViewModel.queryApproveStatus()
    }

    /**
     * Receives replies from the colleague chooser and the cloud file selector. Only the "approver"
     * source is handled for user choices.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_USER_CHOOSE_RESULT -> {
                val map: Map<String, Any?> = event.obj as Map<String, Any?>
                // Read with a non-null cast, so a chooser reply must include "from".
                val from = map["from"] as String
                val list: MutableList<Any>? = map["list"] as? MutableList<Any>
                if (list.isNullOrEmpty()) {
                    mViewModel.showSnackbar("未获取到选择数据")
                    return
                }

                when (from) {
                    "approver" -> {
                        if (list.size > 0) {
                            val bean = list[0]
                            // Only the first chosen user becomes the approver, and its name
                            // replaces the label at once.
                            mViewModel.setApprover(bean as CompanyUserBean)
                            binding?.txtApprover?.text = bean.name
                        } else {
                            mViewModel.setApprover(null)
                            binding?.txtApprover?.text = "请选择审批人"
                            mViewModel.showSnackbar("未获取到用户id")
                        }
                    }
                }
            }
            EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT -> {
                // The whole selection is passed on, and the view model decides how it fills the
                // attachment.
                val list = event.obj as MutableList<CloudFileBean>
                mViewModel.addAttachmentFromCloud(list)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtApprover -> {
                // Preset approvers are locked, so the chooser is never opened for them.
                if (mViewModel.getHaveSettled()) {
                    mViewModel.showSnackbar("由管理员设置的审批人不可更改")
                    return
                }
                mViewModel.startColleagueChoose("选择审批人")
            }
            R.id.btnSubmit -> {
                // The subject is stored before the check, and the check reads the view model's
                // copy; the remark is stored only once the subject passes.
                mViewModel.setApproveSubject(binding?.edtSubject?.text?.toString() ?: "")
                if (mViewModel.getApproveSubject().isNullOrEmpty()) {
                    mViewModel.showSnackbar("请填写审批主题")
                    return
                }
                mViewModel.setRemark(binding?.edtRemark?.text?.toString() ?: "")
                // On success, it shows the message and waits one second so the message can be
                // seen. It then opens the approval list at tab index 1 and closes this screen. A
                // false result does nothing here.
                mViewModel.submit {
                    if (it) {
                        lifecycleScope.launch {
                            mViewModel.showSnackbar("审批提交成功")
                            delay(1000)
                            ARouterUtils.navigation("/mail/approve_list", bundleOf("index" to 1))
                            finish()
                        }
                    }
                }
            }
            R.id.imgAdd -> {
                // The menu opens only inside the grant callback, so nothing is shown until storage
                // permission is given.
                mViewModel.requestPermissions(this, "请授予存储权限以上传文件", Manifest.permission.READ_EXTERNAL_STORAGE) {
                    showSelectMenuDialog()
                }
            }
            R.id.btnRemove -> {
                // Clearing the value makes the attachment observer restore the add button.
                mViewModel.getMAttachmentData().value = null
            }
            R.id.txtMailSubject -> {
                // The same serializable send parameters from the intent are forwarded unchanged
                // for the preview.
                ARouterUtils.navigation("/mail/detail_preview", bundleOf("send_params" to intent.getSerializableExtra("emailParam")))
            }
        }
    }

    override fun onActDestory() {
        // Pairs with the bindService call made in afterSetContentView.
        mViewModel.unbindService(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the file pickers and the camera go to the view model, which matches them by
        // request code.
        mViewModel.dealResult(requestCode, resultCode, data)
    }

    private fun showSelectMenuDialog() {
        // Built once with a four-column grid that uses the shared item click listener.
        if (mMenuDialog == null) {
            mMenuDialog = ListDialog(this@ApproveEditActivity)
            val adapter = MailDetailMenuAdapter(this@ApproveEditActivity,
                R.layout.mail_item_menu_grid,
                mViewModel.getMenuGridList()
            )
            adapter.setOnItemClickListener(onMenuItemClickListener)
            mMenuDialog!!.setAdapter(
                GridLayoutManager(this@ApproveEditActivity, 4), adapter
            )
        }
        // The check stops a second popup from being shown over one that is already visible.
        if (mMenuDialog != null && !mMenuDialog!!.isShowing) {
            mMenuDialog?.showPopupWindow()
        }
    }
}
