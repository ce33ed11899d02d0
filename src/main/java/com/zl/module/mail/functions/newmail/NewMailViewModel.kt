package com.zl.module.mail.functions.newmail

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.net.Uri
import android.os.IBinder
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.RPath
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ApproveCheckBean
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.model.MailBean
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.common.utils.SPUtils
import com.zl.module.common.widget.richeditor.RichEditor
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.AppendHtml
import com.zl.module.mail.model.MailAccountListBean
import com.zl.module.mail.model.NearestContact
import com.zl.module.mail.model.SimpleContactBean
import com.zl.module.mail.model.UserSignature
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.zl.module.mail.functions.newmail.loadForwardInfo as showForwardContent
import com.zl.module.mail.functions.newmail.loadMailAccount as queryMailAccounts

/**
 * 写邮件: addresses, sender, subject, body, signature, attachments and the send options of the
 * compose screen, the local draft kept while writing, and sending or saving to drafts.
 */
class NewMailViewModel : BaseViewModel() {

    /*********************************** 收件人、抄送、密送 ***********************************/
    private val _receiverEmails = MutableLiveData<MutableList<String>>(mutableListOf())
    val receiverEmails: LiveData<MutableList<String>> = _receiverEmails
    private val _copyToEmails = MutableLiveData<MutableList<String>>(mutableListOf())
    val copyToEmails: LiveData<MutableList<String>> = _copyToEmails
    private val _secretEmails = MutableLiveData<MutableList<String>>(mutableListOf())
    val secretEmails: LiveData<MutableList<String>> = _secretEmails

    fun addReceiver(email: String) = addTo(_receiverEmails, email)
    fun addCopyToEmail(email: String) = addTo(_copyToEmails, email)
    fun addSecretToEmail(email: String) = addTo(_secretEmails, email)
    fun removeReceiverEmail(position: Int) = removeFrom(_receiverEmails, position)
    fun removeCopyToEmail(position: Int) = removeFrom(_copyToEmails, position)
    fun removeSecretToEmail(position: Int) = removeFrom(_secretEmails, position)

    /**
     * Blank and repeated addresses are not added; the list instance stays the same, as the
     * activity's adapters hold it.
     */
    private fun addTo(data: MutableLiveData<MutableList<String>>, email: String) {
        val addr = email.trim()
        val list = data.value ?: mutableListOf()
        if (addr.isEmpty() || list.contains(addr)) return
        list.add(addr)
        data.value = list
    }

    private fun removeFrom(data: MutableLiveData<MutableList<String>>, position: Int) {
        val list = data.value ?: return
        if (position in 0 until list.size) {
            list.removeAt(position)
            data.value = list
        }
    }

    /*********************************** 发件人 ***********************************/
    internal val mailsList = MutableLiveData<MutableList<MailAccountListBean>>(mutableListOf())
    val mailAccountList: LiveData<MutableList<MailAccountListBean>> = mailsList
    internal val currentSenderEmail = MutableLiveData<MailAccountListBean>()

    fun currentSenderEmail(): LiveData<MailAccountListBean> = currentSenderEmail

    fun loadMailAccount() {
        viewModelScope.launch { queryMailAccounts() }
    }

    fun setSenderEmail(position: Int) {
        mailsList.value?.getOrNull(position)?.let { currentSenderEmail.value = it }
    }

    /*********************************** 签名 ***********************************/
    private val _signatureList = MutableLiveData<MutableList<UserSignature>>(mutableListOf())
    val signatureList: LiveData<MutableList<UserSignature>> = _signatureList
    private var signature: UserSignature? = null

    fun getSignature(owner: LifecycleOwner) {
        RxHttp.get("/blade-app-email/signature/list")
            .asParser(UserSignatureResponseParser())
            .lifeOnMain(owner)
            .subscribe({
                val list = _signatureList.value ?: mutableListOf()
                list.clear()
                // The first entry takes the signature off again.
                list.add(UserSignature().createDefault("不使用签名"))
                list.addAll(it)
                _signatureList.value = list
                it.firstOrNull { s -> s.isDefault == true }?.let { s -> selectSignature(list.indexOf(s)) }
            }, SignatureErrorConsumer)
    }

    fun selectSignature(position: Int) {
        val list = _signatureList.value ?: return
        val selected = list.getOrNull(position) ?: return
        list.forEach { it.isSelected = it === selected }
        _signatureList.value = list
        signature = if (position == 0) null else selected
        appendHtmlContent.value = AppendHtml("signature", signature?.htmlContent ?: "")
    }

    /*********************************** 联系人匹配 ***********************************/
    private val _nearestContactList = MutableLiveData<MutableList<NearestContact>>(mutableListOf())
    val nearestContactList: LiveData<MutableList<NearestContact>> = _nearestContactList
    private val _selectedContact = MutableLiveData<NearestContact?>()
    val selectedContact: LiveData<NearestContact?> = _selectedContact
    private var nearestDisposable: Disposable? = null

    /**
     * Contacts whose name or address holds the text typed; an empty text empties the dropdown.
     */
    fun queryNearestContact(text: String, owner: LifecycleOwner) {
        nearestDisposable?.dispose()
        val list = _nearestContactList.value ?: mutableListOf()
        if (text.isBlank()) {
            list.clear()
            _nearestContactList.value = list
            return
        }
        nearestDisposable = RxHttp.get("/blade-app-email/emailInfo/nearest/contact")
            .add("query", text.trim())
            .asParser(NearestContactResponseParser())
            .lifeOnMain(owner)
            .subscribe({
                list.clear()
                list.addAll(it)
                _nearestContactList.value = list
            }, NearestContactErrorConsumer)
    }

    fun onDropdownItemClick(position: Int) {
        _selectedContact.value = _nearestContactList.value?.getOrNull(position)
        _nearestContactList.value?.clear()
        _nearestContactList.value = _nearestContactList.value
    }

    /**
     * Contacts picked on /mail/select_contact: type 1 receivers, 2 copy to, 3 secret to.
     */
    fun onContactSelected(list: MutableList<SimpleContactBean>, type: Int) {
        list.mapNotNull { it.email }.forEach {
            when (type) {
                1 -> addReceiver(it)
                2 -> addCopyToEmail(it)
                3 -> addSecretToEmail(it)
            }
        }
    }

    /*********************************** 附件 ***********************************/
    private val _extList = MutableLiveData<MutableList<SendAttachmentBean>>(mutableListOf())
    val extList: LiveData<MutableList<SendAttachmentBean>> = _extList
    val imageRequestCode = 1001
    val fileRequestCode = 1002
    val cloudFileCode = 1003
    val attachmentVideoOrImage = 1004
    val cameraCode = 1005
    private var uploadService: UploadBackgroundService? = null

    /**
     * Attachments waiting for or in upload; sending waits until this is 0.
     */
    val uploadTaskCount: Int
        get() = _extList.value?.count { it.uploadStatus == 0 || it.uploadStatus == 1 } ?: 0

    val menuGridList: List<MailDetailMenuBean> = listOf(
        MailDetailMenuBean(0, R.drawable.mail_ic_menu_file, "文件"),
        MailDetailMenuBean(1, R.drawable.mail_ic_menu_cloud, "企业网盘"),
        MailDetailMenuBean(2, R.drawable.mail_ic_menu_image, "图片/视频"),
        MailDetailMenuBean(3, R.drawable.mail_ic_menu_camera, "拍照")
    )

    fun removeExt(position: Int) {
        val list = _extList.value ?: return
        val ext = list.getOrNull(position) ?: return
        if (ext.uploadStatus == 1) uploadService?.cancel(ext.taskId)
        list.removeAt(position)
        _extList.value = list
    }

    fun addAttachmentFromCloud(list: MutableList<CloudFileBean>) {
        val exts = _extList.value ?: mutableListOf()
        list.forEach {
            exts.add(SendAttachmentBean(fileGuid = it.url, picName = it.text, fileSize = it.size,
                uploadStatus = 2, progress = 100))
        }
        _extList.value = exts
    }

    fun chooseImage(activity: Activity, requestCode: Int) = matisse(activity, MimeType.ofImage(), requestCode)

    fun chooseImageAndVideo(activity: Activity, requestCode: Int) = matisse(activity, MimeType.ofAll(), requestCode)

    private fun matisse(activity: Activity, types: kotlin.collections.Set<MimeType>, requestCode: Int) {
        Matisse.from(activity)
            .choose(types)
            .countable(true)
            .maxSelectable(9)
            .imageEngine(GlideEngine())
            .forResult(requestCode)
    }

    fun chooseFile(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, fileRequestCode)
    }

    /**
     * The cloud file selector answers with event 67.
     */
    fun chooseCloudFile(activity: Activity, requestCode: Int) {
        ARouterUtils.navigation(RPath.CLOUD_FILE_SELECTOR, bundleOf("requestCode" to requestCode))
    }

    fun openCamera(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }

    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            imageRequestCode -> Matisse.obtainPathResult(data).forEach { upload(File(it), true) }
            attachmentVideoOrImage -> Matisse.obtainPathResult(data).forEach { upload(File(it), false) }
            fileRequestCode -> data.data?.let { uri -> copyToCache(uri)?.let { upload(it, false) } }
            cameraCode -> (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                val file = File(cacheDir(), "camera-${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                upload(file, false)
            }
        }
    }

    private var appContext: Context? = null

    private fun cacheDir(): File = appContext!!.cacheDir

    /**
     * A picked document is copied into the cache under its own name, so it can be uploaded as a file.
     */
    private fun copyToCache(uri: Uri): File? {
        val resolver = appContext?.contentResolver ?: return null
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0).substringAfterLast('/')
        }
        val file = File(cacheDir(), name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file")
        resolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } } ?: return null
        return file
    }

    /**
     * Uploads one attachment; an inline image (inline true) goes into the body once uploaded
     * (event 11) instead of the attachment list.
     */
    private fun upload(file: File, inline: Boolean) {
        val ext = SendAttachmentBean(picName = file.name, fileSize = file.length().toString(),
            taskId = System.nanoTime(), sourcePath = file.absolutePath)
        if (!inline) {
            val list = _extList.value ?: mutableListOf()
            list.add(ext)
            _extList.value = list
        }
        val task = UploadTaskBean(ext.taskId, file, file.absolutePath, object : UploadCallback {
            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) = onMain {
                ext.uploadStatus = 1
                ext.progress = progress.progress
                _extList.value = _extList.value
            }

            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) = onMain {
                ext.uploadStatus = 2
                ext.progress = 100
                ext.fileGuid = resp.url
                ext.fileSize = resp.fileSize ?: ext.fileSize
                ext.picName = resp.fileName ?: ext.picName
                if (inline) EventBus.getDefault().post(BusEvent(EventCode.CODE_INSERT_IMAGE_TO_CONTENT, resp.url))
                _extList.value = _extList.value
            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) = onMain {
                ext.uploadStatus = 3
                _extList.value = _extList.value
                showSnackbar("${ext.picName}上传失败")
            }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) = onMain {
                ext.uploadStatus = 3
                _extList.value = _extList.value
                showSnackbar("${ext.picName}上传失败")
            }
        })
        val service = uploadService
        if (service == null) {
            ext.uploadStatus = 3
            showSnackbar("上传服务未启动")
            return
        }
        service.addTask(task)
        service.start(task.taskId)
    }

    private fun onMain(block: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect(block)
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

    /**
     * Storage read and write first; block runs whatever the answer (PermissionResultCallback).
     */
    fun requestPermissions(activity: FragmentActivity, block: () -> Unit) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(PermissionResultCallback(this, block))
    }

    fun requestPermissions(activity: FragmentActivity, message: String, permission: String, block: () -> Unit) {
        PermissionX.init(activity)
            .permissions(permission)
            .onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, message, "确定", "取消") }
            .request(PermissionResultCallback(this, block))
    }

    /*********************************** 发送选项 ***********************************/
    private val _isTrack = MutableLiveData(false)
    private val _isSendOnTime = MutableLiveData(false)
    private val _isApprove = MutableLiveData(false)
    private val _scheduledTime = MutableLiveData("")
    val scheduledTime: LiveData<String> = _scheduledTime
    private var approveCheck: ApproveCheckBean? = null

    fun isTrack(): LiveData<Boolean> = _isTrack
    fun isSendOnTime(): LiveData<Boolean> = _isSendOnTime
    fun isApprove(): LiveData<Boolean> = _isApprove
    fun setTrack(track: Boolean) { _isTrack.value = track }
    fun setSendOnTime(onTime: Boolean) { _isSendOnTime.value = onTime }
    fun setApprove(approve: Boolean) { _isApprove.value = approve }
    fun setScheduledTime(time: String) { _scheduledTime.value = time }

    fun setScheduledTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        _scheduledTime.value = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
    }

    /**
     * The administrator's approval setting: sendApprovalConditions 1 puts every mail through approval.
     */
    fun isForceApprove(): Boolean = approveCheck?.set?.sendApprovalConditions == 1

    fun queryApproveStatus() {
        checkLifecycleOwner()
        RxHttp.get("/blade-email/EmailApproval/check")
            .asParser(ApproveCheckResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                approveCheck = it
                if (isForceApprove()) setApprove(true)
            }, ApproveStatusErrorConsumer)
    }

    /*********************************** 主题与正文 ***********************************/
    var subject: String = ""
        private set
    internal val appendHtmlContent = MutableLiveData<AppendHtml>()
    internal var forwardHeader = ""
    internal var orignalEmailContent = ""
    private var html = ""
    private var head = ""
    private var emailOriginalId = ""
    private var draftId = ""
    var check = true
        private set

    fun setSubject(subject: String) {
        this.subject = subject
    }

    fun appendHtml(): LiveData<AppendHtml> = appendHtmlContent

    /**
     * Receives the editor's head, read when the screen pauses.
     */
    val valueCallback = ValueCallback<String> { head = it?.trim('"') ?: "" }

    fun getTextChangeListener() = object : RichEditor.OnTextChangeListener {
        override fun onTextChange(text: String?) {
            html = text ?: ""
        }
    }

    /**
     * The body as sent: the editor's content, with its head when the editor gave one.
     */
    fun generateHtml(): String {
        return if (head.isEmpty()) html else "<html><head>$head</head><body>$html</body></html>"
    }

    private fun originalHeader(mail: MailBean, title: String): String {
        return "<br/><br/><div style=\"background:#f2f2f2;padding:8px;font-size:12px\">-------- $title --------<br/>" +
                "发件人：${TextUtils.htmlEncode(mail.senderNickName ?: "")}&lt;${TextUtils.htmlEncode(mail.senderEmail ?: "")}&gt;<br/>" +
                "发送时间：${mail.sendTime ?: ""}<br/>" +
                "收件人：${TextUtils.htmlEncode(mail.addresseeEmail ?: "")}<br/>" +
                (if (mail.emailCarbonCopy.isNullOrEmpty()) "" else "抄送：${TextUtils.htmlEncode(mail.emailCarbonCopy)}<br/>") +
                "主题：${TextUtils.htmlEncode(mail.emailSubject ?: "")}</div>"
    }

    private fun addresses(emails: String?): List<String> =
        EmailAddrUtil.getFormattedEmailMap(emails).values.mapNotNull { it["addr"] }.filter { it.isNotEmpty() }

    fun loadForwardInfo(mail: MailBean) {
        emailOriginalId = mail.temailInfoId?.toString() ?: ""
        setSubject("转发：${mail.emailSubject ?: ""}")
        EventBus.getDefault().post(BusEvent(EventCode.CODE_SUBJECT_UPDATE, subject))
        val list = _extList.value ?: mutableListOf()
        mail.emailHtmlpicList?.forEach { list.add(it.copy(uploadStatus = 2, progress = 100)) }
        _extList.value = list
        forwardHeader = originalHeader(mail, "转发邮件")
        orignalEmailContent = mail.emailContent ?: ""
        viewModelScope.launch { showForwardContent() }
    }

    fun reply(mail: MailBean) {
        emailOriginalId = mail.temailInfoId?.toString() ?: ""
        mail.senderEmail?.let { addReceiver(it) }
        setSubject("回复：${mail.emailSubject ?: ""}")
        EventBus.getDefault().post(BusEvent(EventCode.CODE_SUBJECT_UPDATE, subject))
        orignalEmailContent = mail.emailContent ?: ""
        val header = kotlin.jvm.internal.Ref.ObjectRef<String>()
        header.element = originalHeader(mail, "原始邮件")
        viewModelScope.launch { loadReplyContent(header) }
    }

    /**
     * Replies to the sender and every other receiver and copy address, leaving out the user's own.
     */
    fun replyAll(mail: MailBean) {
        reply(mail)
        val own = mail.userEmail ?: ""
        (addresses(mail.addresseeEmail) + (mail.addresseeEmailArray ?: emptyList()))
            .filter { it != own && it != mail.senderEmail }
            .forEach { addReceiver(it) }
        addresses(mail.emailCarbonCopy).filter { it != own }.forEach { addCopyToEmail(it) }
    }

    /**
     * Extras: check (offer the saved local draft), mailto (a receiver), id (a draft to reopen).
     */
    fun dealIntent(intent: Intent, activity: Activity) {
        appContext = activity.applicationContext
        check = intent.getBooleanExtra("check", true)
        intent.getStringExtra("mailto")?.let { addReceiver(it.removePrefix("mailto:")) }
        val id = intent.getStringExtra("id")
        if (!id.isNullOrEmpty()) {
            draftId = id
            checkLifecycleOwner()
            RxHttp.get("/blade-app-email/emailInfo/details/{id}".replace("{id}", id))
                .asParser(MailDetailResponseParser())
                .to(RxLife.toMain(owner))
                .subscribe({ loadDraft(it) }, { e ->
                    ResponseExceptionProcessor.dealException(e) { showSnackbar(if (it.isEmpty()) "草稿加载失败" else it) }
                })
        }
    }

    private fun loadDraft(mail: MailBean) {
        addresses(mail.addresseeEmail).forEach { addReceiver(it) }
        addresses(mail.emailCarbonCopy).forEach { addCopyToEmail(it) }
        addresses(mail.emailSecretDelivery).forEach { addSecretToEmail(it) }
        setSubject(mail.emailSubject ?: "")
        EventBus.getDefault().post(BusEvent(EventCode.CODE_SUBJECT_UPDATE, subject))
        html = mail.emailContent ?: ""
        EventBus.getDefault().post(BusEvent(EventCode.CODE_EDITOR_CONTENT_RESET, html))
        val list = _extList.value ?: mutableListOf()
        mail.emailHtmlpicList?.forEach { list.add(it.copy(uploadStatus = 2, progress = 100)) }
        _extList.value = list
        mailsList.value?.firstOrNull { it.emailAddr == mail.senderEmail }?.let { currentSenderEmail.value = it }
    }

    /*********************************** 本地草稿 ***********************************/
    private val localDraftKey: String
        get() = "mail_local_draft_${AccountUtils.getUserId()}"

    /**
     * Stores what is written every 30 s while the screen is open.
     */
    fun createIntervalStore(owner: LifecycleOwner) {
        Observable.interval(30, TimeUnit.SECONDS)
            .to(RxLife.toMain(owner))
            .subscribe({ store() }, IntervalStoreErrorConsumer)
    }

    fun store() {
        val param = createParam(true)
        if (param.addresseeEmail.isNullOrEmpty() && param.emailSubject.isNullOrEmpty() && html.isEmpty()) return
        SPUtils.get().setString(localDraftKey, JSON.toJSONString(param))
    }

    fun restore() {
        val json = SPUtils.get().getString(localDraftKey)
        if (json.isNullOrEmpty()) return
        val param = JSON.parseObject(json, EmailSendParam::class.java)
        param.addresseeEmail?.forEach { addReceiver(it) }
        param.emailCarbonCopy?.forEach { addCopyToEmail(it) }
        param.emailSecretDelivery?.forEach { addSecretToEmail(it) }
        setSubject(param.emailSubject ?: "")
        EventBus.getDefault().post(BusEvent(EventCode.CODE_SUBJECT_UPDATE, subject))
        html = URLDecoder.decode(param.emailContent ?: "", "UTF-8")
        EventBus.getDefault().post(BusEvent(EventCode.CODE_EDITOR_CONTENT_RESET, html))
        val list = _extList.value ?: mutableListOf()
        param.emailHtmlpicList?.forEach { list.add(it.copy(uploadStatus = 2, progress = 100)) }
        _extList.value = list
    }

    fun checkLocalDraft(): Boolean = !SPUtils.get().getString(localDraftKey).isNullOrEmpty()

    fun clearLocalDraft() {
        SPUtils.get().remove(localDraftKey)
    }

    /*********************************** 发送 ***********************************/
    private val _mailSendState = MutableLiveData(MailSendState.STATE_IN_EDIT)
    val mailSendState: LiveData<Int> = _mailSendState
    private var inSending = false

    fun setMailState(state: Int) {
        _mailSendState.value = state
    }

    fun isInSending() = inSending

    /**
     * approval: 0 send, 2 timed, 3 waiting for approval; a draft keeps 1 (暂存) and box "2".
     */
    fun createParam(isDraft: Boolean): EmailSendParam {
        val onTime = _isSendOnTime.value == true && !_scheduledTime.value.isNullOrEmpty()
        return EmailSendParam(
            addresseeEmail = ArrayList(_receiverEmails.value ?: mutableListOf()),
            emailCarbonCopy = ArrayList(_copyToEmails.value ?: mutableListOf()),
            emailSecretDelivery = ArrayList(_secretEmails.value ?: mutableListOf()),
            emailSubject = subject,
            emailContent = URLEncoder.encode(generateHtml(), "UTF-8"),
            emailHtmlpicList = (_extList.value ?: mutableListOf()).filter { it.uploadStatus == 2 }.toMutableList(),
            emailOriginalId = emailOriginalId,
            temailInfoId = draftId,
            boxId = if (isDraft) "2" else "",
            approval = when {
                isDraft -> 1
                _isApprove.value == true -> 3
                onTime -> 2
                else -> 0
            },
            emailSendTiming = if (onTime) _scheduledTime.value else "",
            emailTrack = if (_isTrack.value == true) 1 else 0,
            senderEmail = currentSenderEmail.value?.emailAddr ?: "",
            senderNickName = currentSenderEmail.value?.sendName ?: "",
            userEmail = currentSenderEmail.value?.emailAddr ?: "",
            tsignatureContent = signature?.htmlContent ?: "",
            userId = AccountUtils.getUserId().toString()
        )
    }

    fun send(activity: Activity) {
        post(createParam(false), "邮件发送成功", "邮件发送失败") {
            clearLocalDraft()
            EventBus.getDefault().post(BusEvent(EventCode.CODE_SAVE_TO_DRAFT_SUCCESS))
            setMailState(MailSendState.STATE_SUCCESS)
        }
    }

    /**
     * Saves to the drafts box; false while attachments are still uploading, so the screen stays.
     */
    fun saveToDraft(activity: Activity): Boolean {
        if (uploadTaskCount > 0) {
            showSnackbar("还有文件正在上传中")
            return false
        }
        post(createParam(true), "已保存到草稿箱", "草稿保存失败") {
            clearLocalDraft()
            EventBus.getDefault().post(BusEvent(EventCode.CODE_CREATE_NEW_MAIL))
        }
        return true
    }

    /**
     * Through the mail service's send manager; a "toast:" message is its own check failing.
     */
    private fun post(param: EmailSendParam, success: String, fail: String, done: () -> Unit) {
        inSending = true
        MailServiceImpl.get().getMailSendMgr().send(param, {
            onMain {
                inSending = false
                showToast(success)
                done()
            }
        }, { e ->
            onMain {
                inSending = false
                setMailState(MailSendState.STATE_FAIL)
                val msg = e.message ?: ""
                if (msg.startsWith("toast:")) {
                    showSnackbar(msg.removePrefix("toast:"))
                } else {
                    ResponseExceptionProcessor.dealException(e) { showSnackbar(if (it.isEmpty()) fail else it) }
                }
            }
        })
    }
}
