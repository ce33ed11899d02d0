package com.zl.module.mail.functions.approve

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.net.Uri
import android.os.IBinder
import android.provider.MediaStore
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.RPath
import com.zl.module.common.model.ApproveCheckBean
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.model.UserVO
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.newmail.ApproveCheckResponseParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress
import java.io.File
import java.io.FileOutputStream

/**
 * 发起审批: approver (preset by the administrator or picked), subject, remark and at most one
 * attachment for a mail that must be approved before it is sent.
 */
class ApproveEditViewModel : BaseViewModel() {

    private val fileCode = 2001
    private val cloudFileCode = 2002
    private val attachmentVideoOrImage = 2003
    private val cameraCode = 2004

    private var emailSendParam: EmailSendParam? = null
    private var sendType = 1
    private var approveSubject: String? = null
    private var remark = ""
    private var approver: CompanyUserBean? = null
    private val mApproveStatus = MutableLiveData<ApproveCheckBean?>()
    private val mAttachmentData = MutableLiveData<SendAttachmentBean?>()
    private var uploadService: UploadBackgroundService? = null
    private var appContext: Context? = null

    fun getCloudFileCode() = cloudFileCode
    fun getAttachmentVideoOrImage() = attachmentVideoOrImage
    fun getCameraCode() = cameraCode

    fun setEmailSendParam(param: EmailSendParam?) {
        emailSendParam = param
    }

    fun setSendType(type: Int) {
        sendType = type
    }

    fun setApproveSubject(subject: String) {
        approveSubject = subject
    }

    fun getApproveSubject() = approveSubject

    fun setRemark(remark: String) {
        this.remark = remark
    }

    fun setApprover(user: CompanyUserBean?) {
        approver = user
    }

    fun getMAttachmentData(): MutableLiveData<SendAttachmentBean?> = mAttachmentData

    fun observeApproveStatus(): LiveData<ApproveCheckBean?> = mApproveStatus

    /**
     * The approver chain the administrator set for the user, if any.
     */
    fun getMyApproverList(): List<UserVO>? =
        mApproveStatus.value?.data?.firstOrNull { !it.userVOList.isNullOrEmpty() }?.userVOList

    fun getHaveSettled(): Boolean = !getMyApproverList().isNullOrEmpty()

    fun getMenuGridList(): List<MailDetailMenuBean> = listOf(
        MailDetailMenuBean(0, R.drawable.mail_ic_menu_file, "文件"),
        MailDetailMenuBean(1, R.drawable.mail_ic_menu_cloud, "企业网盘"),
        MailDetailMenuBean(2, R.drawable.mail_ic_menu_image, "图片/视频"),
        MailDetailMenuBean(3, R.drawable.mail_ic_menu_camera, "拍照")
    )

    fun queryApproveStatus() {
        checkLifecycleOwner()
        RxHttp.get("/blade-email/EmailApproval/check")
            .asParser(ApproveCheckResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({ mApproveStatus.value = it }, { e ->
                mApproveStatus.value = null
                ResponseExceptionProcessor.dealException(e) { if (it.isNotEmpty()) showSnackbar(it) }
            })
    }

    /**
     * The colleague picker answers with event 50 and from "approver".
     */
    fun startColleagueChoose(title: String) {
        ARouterUtils.navigation("/customer/share", bundleOf("title" to title, "from" to "approver", "max" to 1))
    }

    /**
     * Submits the approval with the mail it holds; result(true) once the server took it.
     */
    fun submit(result: (Boolean) -> Unit) {
        val approverIds = if (getHaveSettled()) getMyApproverList()!!.mapNotNull { it.userId }.joinToString(",")
        else approver?.id ?: ""
        if (approverIds.isEmpty()) {
            showSnackbar("请选择审批人")
            result(false)
            return
        }
        val attachment = mAttachmentData.value
        if (attachment != null && attachment.uploadStatus != 2) {
            showSnackbar("附件还未上传完成")
            result(false)
            return
        }
        val body = mapOf(
            "approvalSubject" to approveSubject,
            "remark" to remark,
            "approvalUserId" to approverIds,
            "type" to sendType,
            "emailSubject" to emailSendParam?.emailSubject,
            "emailSendParam" to emailSendParam,
            "emailApprovalAccessoryList" to listOfNotNull(attachment?.let {
                mapOf("accessoryName" to it.picName, "accessorySize" to it.fileSize, "accessoryUrl" to it.fileGuid)
            })
        )
        checkLifecycleOwner()
        RxHttp.postJson("/blade-email/EmailApproval/submit").addAll(JSON.toJSONString(body))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ result(true) }, { e ->
                result(false)
                ResponseExceptionProcessor.dealException(e) { showSnackbar(if (it.isEmpty()) "审批提交失败" else it) }
            })
    }

    fun addAttachmentFromCloud(list: MutableList<CloudFileBean>) {
        list.firstOrNull()?.let {
            mAttachmentData.value = SendAttachmentBean(fileGuid = it.url, picName = it.text, fileSize = it.size,
                uploadStatus = 2, progress = 100)
        }
    }

    fun chooseFile(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, fileCode)
    }

    fun chooseCloudFile(activity: Activity, requestCode: Int) {
        ARouterUtils.navigation(RPath.CLOUD_FILE_SELECTOR, bundleOf("requestCode" to requestCode))
    }

    fun chooseImageAndVideo(activity: Activity, requestCode: Int) {
        Matisse.from(activity).choose(MimeType.ofAll()).maxSelectable(1).imageEngine(GlideEngine()).forResult(requestCode)
    }

    fun openCamera(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }

    fun requestPermissions(activity: FragmentActivity, message: String, permission: String, block: () -> Unit) {
        PermissionX.init(activity)
            .permissions(permission)
            .onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, message, "确定", "取消") }
            .request { allGranted, _, _ ->
                if (allGranted) block() else showSnackbar("部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置")
            }
    }

    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val context = appContext ?: return
        when (requestCode) {
            attachmentVideoOrImage -> Matisse.obtainPathResult(data).firstOrNull()?.let { upload(File(it)) }
            fileCode -> data.data?.let { uri -> copyToCache(context, uri)?.let { upload(it) } }
            cameraCode -> (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                val file = File(context.cacheDir, "camera-${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                upload(file)
            }
        }
    }

    private fun copyToCache(context: Context, uri: Uri): File? {
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0).substringAfterLast('/')
        }
        val file = File(context.cacheDir, name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file")
        context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            ?: return null
        return file
    }

    private fun upload(file: File) {
        val ext = SendAttachmentBean(picName = file.name, fileSize = file.length().toString(),
            taskId = System.nanoTime(), sourcePath = file.absolutePath)
        mAttachmentData.value = ext
        val service = uploadService
        if (service == null) {
            ext.uploadStatus = 3
            mAttachmentData.value = ext
            return
        }
        val task = UploadTaskBean(ext.taskId, file, file.absolutePath, object : UploadCallback {
            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) = update(ext) {
                uploadStatus = 1
                this.progress = progress.progress
            }

            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) = update(ext) {
                uploadStatus = 2
                this.progress = 100
                fileGuid = resp.url
                fileSize = resp.fileSize ?: fileSize
            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) = update(ext) { uploadStatus = 3 }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) = update(ext) { uploadStatus = 3 }
        })
        service.addTask(task)
        service.start(task.taskId)
    }

    /**
     * Upload callbacks may come off the main thread; a removed attachment is no longer updated.
     */
    private fun update(ext: SendAttachmentBean, change: SendAttachmentBean.() -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect {
            ext.change()
            if (mAttachmentData.value === ext) mAttachmentData.value = ext
        }
    }

    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            uploadService = (service as UploadBackgroundService.MyBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            uploadService = null
        }
    }

    fun bindService(context: Context) {
        appContext = context.applicationContext
        context.bindService(Intent(context, UploadBackgroundService::class.java), conn, Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        context.unbindService(conn)
        uploadService = null
    }
}
