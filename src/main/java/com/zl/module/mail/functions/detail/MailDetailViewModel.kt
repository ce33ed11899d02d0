package com.zl.module.mail.functions.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.rxjava.rxlife.lifeOnMain
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.MailBean
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.mail.R
import com.zl.module.mail.functions.SendEmailViewModel
import com.zl.module.mail.model.AttachmentToEmlBean
import com.zl.module.mail.model.MailCustomerInfo
import com.zl.module.mail.model.MailTrackLog
import com.zl.module.mail.viewmodel.DataSourceViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class MailDetailViewModel : BaseViewModel() {
    /**
     * Set from the Intent "mode" extra (default 0) or setPageMode; verifyPageMode lets mode 0
     * through for every action.
     */
    private val pageMode = MutableLiveData<Int>()

    // 邮件详情页模式切换
    fun observePageMode(): LiveData<Int> {
        return pageMode
    }

    fun setPageMode(pageMode: Int) {
        this.pageMode.value = pageMode
    }

    // 确保当前页面模式可控
    fun verifyPageMode(otherMode: Int = -1, success: () -> Unit) {
        // Passes when the mode is 0 or equals otherMode. For example, verifyPageMode(3) runs
        // success in mode 3 and shows the no-permission snackbar in mode 1. With the default -1,
        // only mode 0 passes; a never-set (null) mode always fails.
        if (pageMode.value == 0 || pageMode.value == otherMode) {
            success()
        } else {
            showSnackbar("您当前没有操作权限")
        }
    }

    /**
     * Holds only the detail fetch, so a new loadMailDetail can cancel the previous one.
     */
    private var disposable: Disposable? = null
    /**
     * Copied from the "need_send" extra (default false) for callers to read; nothing in this class
     * consults it.
     */
    var need_send = false

    // 邮件详情
    private var _mMailDetail = MutableLiveData<MailBean>()
    private val mMailDetail: LiveData<MailBean> = _mMailDetail

    //附件
    private var _mAttachments: MutableLiveData<MutableList<SendAttachmentBean>> = MutableLiveData()
    private val mAttachments: LiveData<MutableList<SendAttachmentBean>> = _mAttachments

    /**
     * Changed only by dealIntent, preMail and nextMail; every endpoint below reads it when called.
     */
    var mailId: String = ""
        private set

    private var senderEmail: String = ""

    /**
     * Last detail-load failure message, falling back to the unknown-reason text when the throwable
     * has no message.
     */
    var errorText: String = ""

    /**
     * Derived from finish == 1 on load, set true by setTodo and false by setFinished.
     */
    private var isTodoEmail = MutableLiveData(false)

    fun dealIntent(intent: Intent) {
        // Missing extras become "" through orEmpty, so loadMailDetail's empty-id check catches a
        // launch without an id.
        mailId = intent.getStringExtra("id").orEmpty()
        senderEmail = intent.getStringExtra("sender_email").orEmpty()
        // LiveData.setValue requires the main thread, so dealIntent must be called from it.
        pageMode.value = intent.getIntExtra("mode", 0)
        need_send = intent.getBooleanExtra("need_send", false)
    }

    fun isTodo(): LiveData<Boolean> {
        return isTodoEmail
    }

    private var showAttachment = MutableLiveData(false)

    fun getAttachmentShowState(): LiveData<Boolean> {
        return showAttachment
    }

    fun setAttachmentShowState(show: Boolean) {
        showAttachment.value = show
    }

    fun getAttachment(): LiveData<MutableList<SendAttachmentBean>> {
        return mAttachments
    }

    fun addAttachment(attachments: List<SendAttachmentBean>) {
        // Appends to the existing list in place and reassigns the same instance so observers are
        // notified. When no list exists yet, a new one is started.
        val tempList = _mAttachments.value ?: mutableListOf()
        tempList.addAll(attachments)
        _mAttachments.value = tempList
    }

    fun addAttachment(attachment: SendAttachmentBean) {
        val tempList = _mAttachments.value ?: mutableListOf()
        tempList.add(attachment)
        _mAttachments.value = tempList
    }


    private var menuGridList = mutableListOf<MailDetailMenuBean>()

    /**
     * Built on the first call and cached, so later calls return the same five entries. The ids run
     * 0, 1, 2, 4, 5 and no entry uses 3; callers switch on these ids.
     */
    fun getMenuGridList(): List<MailDetailMenuBean> {
        if (menuGridList.isEmpty()) {
            menuGridList.add(MailDetailMenuBean(0, R.drawable.mail_ic_menu_remark, "添加备注"))
            menuGridList.add(MailDetailMenuBean(1, R.drawable.mail_ic_menu_todo, "稍后处理"))
            menuGridList.add(MailDetailMenuBean(2, R.drawable.mail_ic_menu_send_as_ext, "作为附件转发"))
            menuGridList.add(MailDetailMenuBean(4, R.drawable.mail_ic_menu_move, "移动"))
            menuGridList.add(MailDetailMenuBean(5, R.drawable.mail_ic_menu_delete, "删除"))
        }
        return menuGridList
    }

    fun getMailDetail(): LiveData<MailBean> {
        return mMailDetail
    }

    /**
     * 是否是发件箱类型的邮件
     */
    fun isOutboxType(): Boolean {
        // Compares against the string "0". With no detail loaded the result is false, so callers
        // take the non-outbox branch.
        return getMailDetail().value?.emailType == "0"
    }

    var json = "{\n" +
            "  \"code\": 200,\n" +
            "  \"success\": true,\n" +
            "  \"data\": {\n" +
            "    \"corpid\": \"144596\",\n" +
            "    \"userId\": 1291565448632414209,\n" +
            "    \"senderNickName\": \"Sample Sender\",\n" +
            "    \"senderEmail\": \"sender@mail.example\",\n" +
            "    \"addresseeEmail\": \"alice\\u003calice@mail.example\\u003e,bob\\u003cbob@mail.example\\u003e,carol\\u003ccarol@mail.example\\u003e,dave\\u003cdave@mail.example\\u003e,erin\\u003cerin@mail.example\\u003e\",\n" +
            "    \"addresseeEmailArray\": [\n" +
            "      \"alice\\u003calice@mail.example\\u003e\",\n" +
            "      \"bob\\u003cbob@mail.example\\u003e\",\n" +
            "      \"carol\\u003ccarol@mail.example\\u003e\",\n" +
            "      \"dave\\u003cdave@mail.example\\u003e\",\n" +
            "      \"erin\\u003cerin@mail.example\\u003e\"\n" +
            "    ],\n" +
            "    \"spreadEmailId\": \"0\",\n" +
            "    \"emailSubject\": \"多个收件人展示\",\n" +
            "    \"userEmail\": \"erin@mail.example\",\n" +
            "    \"emailCarbonCopy\": \"frank \\u003cfrank@mail.example\\u003e\",\n" +
            "    \"emailSecretDelivery\": \"\",\n" +
            "    \"sendTime\": \"2020-08-17 11:45:50\",\n" +
            "    \"sendStatus\": \"0\",\n" +
            "    \"readStatus\": \"0\",\n" +
            "    \"emailType\": \"1\",\n" +
            "    \"emailContent\": \"\\u003cmeta http-equiv\\u003d\\\"Content-Type\\\" content\\u003d\\\"text/html; charset\\u003dGB18030\\\"\\u003e\\u003cdiv\\u003e有密送\\u003c/div\\u003e\",\n" +
            "    \"emailReceipt\": \"0\",\n" +
            "    \"emaileDelivery\": \"0\",\n" +
            "    \"emailReply\": \"0\",\n" +
            "    \"createUserId\": 1291565448632414209,\n" +
            "    \"createTime\": \"2020-08-17 11:46:00\",\n" +
            "    \"editTime\": \"2020-08-17 11:46:06\",\n" +
            "    \"boxId\": 0,\n" +
            "    \"uid\": \"1592380455\",\n" +
            "    \"monocular\": false,\n" +
            "    \"state\": 0,\n" +
            "    \"processTime\": \"\",\n" +
            "    \"finish\": 0,\n" +
            "    \"emailSendTiming\": \"\",\n" +
            "    \"emailTrack\": 0,\n" +
            "    \"remark\": \"\",\n" +
            "    \"errorMessage\": \"\",\n" +
            "    \"openStatus\": 0,\n" +
            "    \"bounceId\": \"\",\n" +
            "    \"approval\": 0,\n" +
            "    \"alibabaInquiry\": 0,\n" +
            "    \"emailLabelList\": [],\n" +
            "    \"emailHtmlpicList\": [],\n" +
            "    \"temailInfoId\": 144171,\n" +
            "    \"tsignatureContent\": \"\"\n" +
            "  },\n" +
            "  \"msg\": \"操作成功\"\n" +
            "}"

    fun loadMailDetail(owner: LifecycleOwner) {
        // Page type 2 is set before the id check. An empty id then gives 4 and a failed request
        // gives 5; success sets 3 in the overload below.
        setPageType(2)
        if (TextUtils.isEmpty(mailId)) {
            showSnackbar("邮件ID为空")
            setPageType(4)
            return
        }

        // Cancels an in-flight fetch so that, after rapid preMail/nextMail switches, an older
        // response cannot overwrite the newer mail.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }

        // The id is substituted into the path as is. The response is parsed into MailBean and
        // delivered on the main thread, tied to the owner's lifecycle.
        disposable = RxHttp.get("/blade-app-email/emailInfo/details/{id}".replace("{id}", mailId))
            .asParser(object : ResponseParser<MailBean>() {})
            .lifeOnMain(owner)
            .subscribe({ mailBean ->
                loadMailDetail(mailBean, owner)
            }, {
                it.printStackTrace()
                errorText = it.message ?: "未知原因"
                showSnackbar("邮件详情加载失败")
                setPageType(5)
            })

    }

    fun loadMailDetail(mailBean: MailBean, owner: LifecycleOwner) {
        setPageType(3)
        _mMailDetail.value = mailBean

        if (mailBean.emailTrack == 1) {
            getTrackLog(owner)
        }
        // 添加附件
        _mMailDetail.value?.emailHtmlpicList?.let { list ->
            list.forEach {
                // These are the bean's own attachment objects, so the flags are also visible
                // through getMailDetail().
                it.uploadStatus = 2
                it.fromCloud = true
            }
            // Clearing before adding keeps the previous mail's attachments from piling up. When
            // emailHtmlpicList is null, the whole block is skipped and the existing attachment
            // list stays as it was.
            _mAttachments.value?.clear()
            addAttachment(list)
        }

        // A readStatus of "1" sends the read request, whose success handler then sets readStatus
        // to "0" on this same bean.
        if (mailBean.readStatus == "1") {
            setMailAsRead(owner)
        }

        isTodoEmail.value = mailBean.finish == 1
    }

    fun preMail(owner: LifecycleOwner) {
        // Hides the attachment panel before switching. A null or empty previous id from the shared
        // DataSourceViewModel shows the first-mail snackbar and keeps the current mail.
        setAttachmentShowState(false)
        DataSourceViewModel.getViewModel().preMailId()?.takeIf { it.isNotEmpty() }?.let {
            mailId = it
            loadMailDetail(owner)
        } ?: run {
            showSnackbar("已经是第一封邮件了")
        }
    }

    fun nextMail(owner: LifecycleOwner) {
        // Same flow as preMail, using the next id and showing the last-mail snackbar at the end of
        // the list.
        setAttachmentShowState(false)
        DataSourceViewModel.getViewModel().nextMailId()?.takeIf { it.isNotEmpty() }?.let {
            mailId = it
            loadMailDetail(owner)
        } ?: run {
            showSnackbar("已经是当前列表最后一封邮件了")
        }
    }

    /**
     * 设置邮件回执状态
     */

    fun setReceiptState(owner: LifecycleOwner) {
        // Sends the id as a one-element array; success is ignored and errors are only printed.
        RxHttp.postJson("/blade-app-email/emailInfo/receipt")
            .add("temailInfoIds", arrayOf(mailId))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({}, { e -> e.printStackTrace() })
    }

    /**
     * 发回执
     */
    fun sendReceipt(owner: LifecycleOwner) {
        // Replies from the mail's userEmail to its sender, with the body built from the current
        // time. With no detail loaded, both addresses become empty strings.
        val mailBean = _mMailDetail.value
        val mailAddr = mailBean?.userEmail.orEmpty()
        SendEmailViewModel.get()
        val sendMailData = MailParamsCreator.get().createSendParam(
            mailAddr, mutableListOf(
                mailBean?.senderEmail ?: ""
            ), "Re: ${mailBean?.emailSubject}", "您发送的邮件于${formatTime(System.currentTimeMillis())}被打开", AccountUtils.getUserId().toString(),
            false, ""
        )

        RxHttp.postJson("/blade-app-email/emailInfo")
            .addAll(JSON.toJSONString(sendMailData))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("回执发送成功")
            }, { e ->
                e.printStackTrace()
                showSnackbar("回执发送失败")
            })
    }


    fun formatTime(time: Long): String {
        // A new formatter per call uses the device's default locale and time zone.
        // DateFormat.format accepts a Long as a Number, which it treats as epoch milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(time)
    }

    fun createTime(
        year: Int, month: Int, day: Int,
        hour: Int, minute: Int, second: Int
    ): String {
        // Values are used as given and are not shifted, so a caller holding a 0-based Calendar
        // month must add 1 first.
        return "${format(year)}-${format(month)}-${format(day)} ${format(hour)}:${format(minute)}:${format(second)}"
    }

    private fun format(number: Int): String {
        // Pads to two digits: 5 becomes "05" and 12 stays "12".
        return if (number < 10) {
            "0$number"
        } else {
            "$number"
        }
    }

    /** 添加邮件备注  */
    fun setMailRemark(remark: String, result: (Boolean) -> Unit) {
        // When logged out, the method redirects to login and returns without ever invoking result.
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }

        // Must run before the request because it is bound to the inherited owner through
        // RxLife.toMain.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-app-email/emailInfo/remark")
            .add("remark", remark)
            .add("temailInfoId", mailId)
            .asParser(object : ResponseParser<Boolean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ _ ->
                showSnackbar("添加成功")
                // Mutates the loaded bean in place, then reassigns the same instance so observers
                // see the new remark.
                mMailDetail.value?.remark = remark
                _mMailDetail.value = mMailDetail.value
                result(true)
            }, {
                it.printStackTrace()
                // result(false) runs before the exception text is turned into a snackbar.
                result(false)
                ResponseExceptionProcessor.dealException(it) { excMsg -> if (excMsg.isNotEmpty()) showSnackbar(excMsg) }
            })

    }

    /**
     * 创建转发邮件
     */
    fun createForwardEmail() {
        val mail = mMailDetail.value
        if (mail == null) {
            showSnackbar("邮件加载失败")
            return
        }
        // Sticky, so the new-mail screen can still receive the bean after it subscribes, which
        // happens once navigation has opened it.
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_FORWARD, mail))
        ARouterUtils.navigation("/mail/newmail")
    }

    /**
     * 作为附件转发
     */
    fun forwardAsAttachment(owner: LifecycleOwner) {
        // The server turns this mail into an attachment file. Page type 2 covers the request, and
        // 1 is restored on both success and error.
        setPageType(2)
        RxHttp.get("/blade-app-email/emailInfo/forward/accessory/{id}".replace("{id}", mailId))
            .asParser(object : ResponseParser<AttachmentToEmlBean>() {})
            .lifeOnMain(owner)
            .subscribe({ emlBean: AttachmentToEmlBean ->
                if (emlBean != null) {
                    val mailBean = MailBean()
                    val attachment = SendAttachmentBean()
                    // Null fileName, fileUrl or fileSize become "" before create, and check()
                    // decides whether the attachment is usable.
                    val transferredAttachment = attachment.create(emlBean.fileName ?: "", emlBean.fileUrl ?: "", emlBean.fileSize ?: "")
                    transferredAttachment.uploadStatus = 2
                    if (transferredAttachment.check()) {
                        mailBean.emailHtmlpicList = listOf(transferredAttachment)
                        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_FORWARD, mailBean))
                        ARouterUtils.navigation("/mail/newmail")
                    } else {
                        showSnackbar("附件生成失败")
                    }
                    setPageType(1)
                }
            }, { e ->
                e.printStackTrace()
                setPageType(1)
                showSnackbar(e.message ?: "操作失败")
            })

    }

    /**
     * 附件转发
     */
    fun onAttachmentForward(position: Int) {
        val mailBean = MailBean()
        // position must be a valid index, or the list access throws.
        val attachment = getAttachment().value?.let {
            it[position]
        }
        if (attachment != null) {
            // This is the same object held in the attachment list, so setting uploadStatus also
            // changes that entry.
            val transferredAttachment = attachment
            transferredAttachment.uploadStatus = 2
            mailBean.emailHtmlpicList = mutableListOf(transferredAttachment)

            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_FORWARD, mailBean))
            ARouterUtils.navigation("/mail/newmail")
        } else {
            showSnackbar("附件转发失败")
        }
    }

    /**
     * 创建回复邮件
     */
    fun createReply() {
        val mail = mMailDetail.value
        if (mail == null) {
            showSnackbar("邮件加载失败")
            return
        }

        // Differs from createReplyAll only in the event code the compose screen receives.
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_REPLY, mail))
        ARouterUtils.navigation("/mail/newmail")
    }

    /**
     * 创建全部回复邮件
     */
    fun createReplyAll() {
        val mail = mMailDetail.value
        if (mail == null) {
            showSnackbar("邮件加载失败")
            return
        }
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_REPLY_ALL, mail))
        ARouterUtils.navigation("/mail/newmail")
    }

    /**
     * 删除邮件
     */
    fun deleteEmail(owner: LifecycleOwner) {
        RxHttp.postJson("/blade-app-email/emailInfo/delete")
            .add("temailInfoIds", arrayOf(mailId))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("邮件删除成功")
                // A plain (non-sticky) event carrying mailId, so only screens already subscribed
                // can remove the mail. This method does not close the page.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_DELETED, mailId))
            }, { e ->
                e.printStackTrace()
                showSnackbar("邮件删除失败")
            })
    }

    /**
     * 彻底删除邮件
     */
    fun deleteEmailTotally(owner: LifecycleOwner,success: () -> Unit) {
        // Same request shape as deleteEmail but a different endpoint. success() runs after the
        // deletion event has been posted.
        RxHttp.postJson("/blade-app-email/emailInfo/deleteall")
            .add("temailInfoIds", arrayOf(mailId))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("邮件删除成功")
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_DELETED, mailId))
                success()
            }, { e ->
                e.printStackTrace()
                showSnackbar("邮件删除失败")
            })
    }

    /**
     * 设置邮件待办
     */
    fun setTodo(owner: LifecycleOwner, processTime: String) {
        // Ids are sent as a list here, while delete and receipt send an array.
        RxHttp.postJson("/blade-app-email/emailInfo/wait")
            .add("temailInfoIds", listOf(mailId))
            .add("processTime", processTime)
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("标记待办成功")
                isTodoEmail.value = true
                _mMailDetail.value = _mMailDetail.value?.also {
                    it.finish = 0
                    it.processTime = processTime
                    it.finish = 1
                }
                // The event carries a map with the keys "mailId" and "processTime" so list screens
                // can update without refetching.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_MARK_AS_TODO, mapOf("mailId" to mailId, "processTime" to processTime)))
            }, { e ->
                e.printStackTrace()
                showSnackbar(e.message ?: "标记待办失败")
            })
    }

    /**
     * 设置邮件完成
     */
    fun setFinished(owner: LifecycleOwner) {
        // This endpoint uses the "/blade-email" prefix rather than "/blade-app-email".
        RxHttp.postJson("/blade-email/emailInfo/finish")
            .add("temailInfoIds", listOf(mailId))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("设置成功")
                isTodoEmail.value = false
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_MARK_AS_FINISHED, mailId))
            }, { e ->
                e.printStackTrace()
                showSnackbar("待办设置失败")
                isTodoEmail.value = true
            })
    }


    /**
     * 邮件发送
     */
    fun sendMail(owner: LifecycleOwner, content: String) {
        var sendIdList: MutableList<String> = mutableListOf()

        val mail = mMailDetail.value
        // senderEmail must be non-empty even for outbox mail, whose recipients come from the
        // addressee array instead.
        if (mail?.senderEmail.isNullOrEmpty()) {
            showSnackbar("邮件发送人邮箱地址为空")
            return
        }

        // Outbox mail replies to every addressee; other mail replies only to the sender. Each
        // entry passes through getFirstEmailAddr, and a null entry in the array throws.
        if (isOutboxType()) {
            val deliverList = mail?.addresseeEmailArray
            deliverList?.let {
                if (it.isNotEmpty()) {
                    it.forEach { address ->
                        sendIdList.add(EmailAddrUtil.getFirstEmailAddr(address!!))
                    }
                }
            }

        } else {
            sendIdList.add(EmailAddrUtil.getFirstEmailAddr(mail?.senderEmail!!))
        }

        // userEmail must be non-null or this throws. temailInfoId is sent as a string to link the
        // reply to the original mail.
        val sa = MailParamsCreator.get().createSendParam(
            mail?.userEmail!!, sendIdList,
            "Re: ${mail.emailSubject}",
            content, AccountUtils.getUserId().toString(),
            false, mail.temailInfoId.toString()
        )
        SendEmailViewModel.get()
        RxHttp.postJson("/blade-app-email/emailInfo")
            .addAll(JSON.toJSONString(sa))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ _ ->
                showSnackbar("发送成功")
                // The outcome is reported only through these events and the snackbar; there is no
                // callback.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_QUICK_REPLY_SUCCESS))
            }, {
                showSnackbar(it.message ?: "发送失败")
                EventBus.getDefault().post(BusEvent(EventCode.CODE_QUICK_REPLY_FAIL))
            })
    }

    /**
     * Uses its own mailId parameter, which shadows the property, so it can send any id and not
     * only the loaded mail.
     */
    fun sendMail(mailId: String, result: (Boolean) -> Unit) {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-email/EmailApproval/send/{id}".replace("{id}", mailId))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ _ ->
                result(true)
            }, {
                result(false)
                ResponseExceptionProcessor.dealException(it) { excMsg -> if (excMsg.isNotEmpty()) showSnackbar(excMsg) }
            })
    }

    /** 设置邮件已读  */
    fun setMailAsRead(lifecycleOwner: LifecycleOwner) {
        RxHttp.postJson("/blade-app-email/emailInfo/read")
            .add("temailInfoIds", listOf(mailId))
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(lifecycleOwner)
            .subscribe({ _ ->
                val detail = mMailDetail.value?.also {
                    it.readStatus = "0"
                }
                _mMailDetail.value = detail
                // The event carries temailInfoId, which is null when no detail is loaded.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_MARK_AS_READ, detail?.temailInfoId))
            }, {
                ResponseExceptionProcessor.dealException(it)
            })
    }

    // 邮件追踪记录
    private val _mTrackLog: MutableLiveData<MutableList<MailTrackLog>> = MutableLiveData(mutableListOf())
    fun getTrackLogs(): LiveData<MutableList<MailTrackLog>> {
        return _mTrackLog
    }

    fun getTrackLog(owner: LifecycleOwner) {
        RxHttp.get("/blade-email/emailTrace/list/{emailId}".replace("{emailId}", mailId))
            .asParser(object : ResponseParser<List<MailTrackLog>>() {})
            .lifeOnMain(owner)
            .subscribe({ tempList ->
                val logs = _mTrackLog.value
                logs?.clear()
                // A null or empty response leaves the list empty, and the reassignment still
                // notifies observers.
                if (!tempList.isNullOrEmpty()) {
                    logs?.addAll(tempList)
                }
                _mTrackLog.value = logs
                Log.d("RxHttp", "追踪记录:${tempList}")
            }, { e ->
                e.printStackTrace()
            })

    }

    // 附件预览
    fun onAttachmentPreview(position: Int) {
        // position must be a valid index, or the list access throws.
        val attachment = getAttachment().value?.let { it[position] }
        // A null attachment also fails this check, because TextUtils.isEmpty returns true for
        // null.
        if (!TextUtils.isEmpty(attachment?.fileGuid)) {
            val bundle = Bundle()
            bundle.putString("fileName", attachment?.picName)
            bundle.putString("fileSize", attachment?.fileSize)
            bundle.putString("fileUrl", attachment?.fileGuid)
            // The suffix runs from the last dot inclusive and is lowercased: "photo.JPG" gives
            // ".jpg" (image viewer), "a.PDF" gives ".pdf" (other preview), and a name with no dot
            // gives "", which also goes to the other preview.
            val suffix = attachment?.picName?.let {
                val lastIndex = it.lastIndexOf(".")
                val length = it.length
                // 无扩展名时不取后缀
                if (lastIndex < 0) "" else it.substring(lastIndex, length)
            }?.lowercase()
            when (suffix) {
                ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp" -> {
                    ImageViewer.get().setConfig(ViewConfig(true, true).apply {
                        // The viewer gets all of the mail's attachments, with the tapped one
                        // chosen by fileGuid. The bundle built above is not passed on this branch.
                        images = MailParamsCreator.get().createImagePreview(getMailDetail().value?.emailHtmlpicList)
                    }).setCurrent(attachment?.fileGuid ?: "")
                    ARouterUtils.navigation("/mail/image_viewer")
                }

                else -> {
                    // attachment cannot be null here, because the fileGuid check above already
                    // failed on null. The account address is added to the download info for the
                    // preview screen.
                    val createAttachmentParam = MailParamsCreator.get().createDownloadInfo(attachment!!)
                    createAttachmentParam.emailAddr = getMailDetail().value?.userEmail
                    bundle.putSerializable("info", createAttachmentParam)
                    ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
                }
            }
        } else {
            showSnackbar("附件预览失败")
        }
    }

    // 获取邮件往来联系人的客户信息
    private var mMailCustomerInfo = MutableLiveData<MailCustomerInfo>()
    fun observeCustomerInfo(): LiveData<MailCustomerInfo> {
        return mMailCustomerInfo
    }

    fun setCustomerInfo(info: MailCustomerInfo) {
        mMailCustomerInfo.value = info
    }

    fun queryCustomerInfo() {
        // Outbox mail looks up the first address in the addressee string; other mail uses the raw
        // senderEmail.
        val address: String? = if (isOutboxType()) {
            val addresseeEmail = getMailDetail().value?.addresseeEmail.orEmpty()
            EmailAddrUtil.getFirstEmailAddr(addresseeEmail)
        } else {
            getMailDetail().value?.senderEmail
        }

        // An empty address stops the lookup before any request is made.
        if (address?.isEmpty() == true) return

        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/tCustLinker/exist/list")
            .add("emailList", listOf(address))
            .asParser(object : ResponseParser<List<MailCustomerInfo>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ list: List<MailCustomerInfo> ->
                if (list.isEmpty()) {
                    // An empty result posts null so observers can clear the previous customer.
                    // Only the first match is used.
                    mMailCustomerInfo.value = null
                } else {
                    mMailCustomerInfo.value = list[0]
                }
            }, { e ->
                ResponseExceptionProcessor.dealException(e) { excMsg -> if (excMsg.isNotEmpty()) showSnackbar(excMsg) }
            })
    }
}
