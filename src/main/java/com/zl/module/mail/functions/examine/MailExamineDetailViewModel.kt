/*
 * Drives a pending-mail approval detail screen. dealIntent reads the ids, queryDetail loads the
 * approval record, and queryMailDetail loads the linked mail. The mail is fetched from queryDetail
 * only when the intent gave no mail id. Network callbacks overwrite the string fields that
 * getExamineInfo and getMailBasicInfo format, and they publish beans through two LiveData.
 * submitReason posts the decision and re-publishes the cached approval with its new status.
 */
package com.zl.module.mail.functions.examine

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.MailBean
import com.zl.module.common.model.MailPendingDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import rxhttp.RxHttp

class MailExamineDetailViewModel : BaseViewModel() {

    /**
     * getExamineInfo reads these four fields, and queryDetail replaces each with the response
     * value, turning null into an empty string.
     */
    var examineTitle = "这里是审批主题"
    var username = "admin"
    var createTime = "2020-01-01 10:10:10"
    var remark = "这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息这里是备注信息"

    /**
     * These are mail header fields that queryMailDetail overwrites; getEmailInfo leaves out any
     * that are empty.
     */
    var subject = ""
    var sender = "sender@mail.example"
    var receiver = "receiver@mail.example"
    var copyto = "copy@mail.example"
    var secretTo = "secret@mail.example"

    /**
     * This is set true only after a successful mail fetch and is never reset here.
     */
    var mailLoaded = false

    private var mDetailData = MutableLiveData<MailPendingDetailBean>()
    var emailId = ""
    var pendingId = ""

    /**
     * A missing extra becomes an empty string. Only an empty pendingId is rejected, because
     * queryDetail can still fill an empty emailId from the response.
     */
    fun dealIntent(intent: Intent, result: (Boolean, String) -> Unit) {
        emailId = intent.getStringExtra("emailId") ?: ""
        pendingId = intent.getStringExtra("id") ?: ""
        if (pendingId.isEmpty()) result.invoke(false, "审批id为空") else result.invoke(true, "")
    }

    fun getExamineInfo(context: Context): SpannableStringBuilder{
        // Each SpanUtils setter styles the text appended just before it, so the title is bold and
        // only the submitter line is resized and grayed.
        return SpanUtils().append(examineTitle).setBold()
            .append("\n提交人：$username    提交时间：$createTime").setFontSize(12, true)
            .setForegroundColor(ContextCompat.getColor(context, R.color.gray_8c))
            .append("\n备注：$remark").create()
    }

    fun getMailBasicInfo(context: Context): SpannableStringBuilder{
        return SpanUtils().append(subject).setForegroundColor(ContextCompat.getColor(context, R.color.black_2d))
            .append(getEmailInfo()).setFontSize(14, true).create()
    }

    /**
     * Each line starts with a newline so it sits below the subject; for example, with only sender
     * and receiver set, two lines come back.
     */
    private fun getEmailInfo(): String{
        var info = ""
        if (sender.isNotEmpty()) info += "\n发件人：$sender"
        if (receiver.isNotEmpty()) info += "\n收件人：$receiver"
        if (copyto.isNotEmpty()) info += "\n抄送：$copyto"
        if (secretTo.isNotEmpty()) info += "\n密送：$secretTo"
        return info
    }

    fun observeDetail(): LiveData<MailPendingDetailBean>{
        return mDetailData
    }

    fun queryDetail(){
        // owner must be set before RxLife.toMain can bind the request and deliver results on the
        // main thread.
        checkLifecycleOwner()

        RxHttp.get("/blade-email/EmailApproval/{id}".replace("{id}", pendingId))
            .asParser(object : ResponseParser<MailPendingDetailBean>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                examineTitle = it.approvalSubject ?: ""
                username = it.submitUserName ?: ""
                createTime = it.createTime ?: ""
                remark = it.remark ?: ""
                mDetailData.value = it
                // The mail is chained only when the intent gave no emailId. If emailInfoId is
                // null, emailId stays empty and queryMailDetail returns without a request.
                if(emailId.isEmpty()){
                    emailId = it.emailInfoId?.toString() ?: ""
                    queryMailDetail()
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { msg->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun submitReason(reason: String, pass: Boolean, result: (Boolean) -> Unit){
        checkLifecycleOwner()
        // noPassCause is sent whether or not the approval passes; status is 2 for pass and 3
        // otherwise.
        RxHttp.postJson("/blade-email/EmailApproval/approval")
            .add("emailInfoId", emailId)
            .add("id", pendingId)
            .add("noPassCause", reason)
            .add("status", if (pass) 2 else 3)
            .asParser(object : ResponseParser<String>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The cached bean is changed in place and re-posted so observers see the new
                // status; if no detail has loaded yet, null is posted.
                val bean = mDetailData.value
                bean?.status = if (pass) 2 else 3
                mDetailData.value = bean
                result(true)
            }, {
                // The caller is told of the failure before any snackbar, which falls back to a
                // fixed message when the error has no text.
                result(false)
                ResponseExceptionProcessor.dealException(it){ msg->
                    if (msg.isNotEmpty()){
                        showSnackbar(msg)
                    }else{
                        showSnackbar("审批提交失败")
                    }
                }
            })
    }

    internal var mMailDetailData = MutableLiveData<MailBean>()

    fun observeMailDetail(): LiveData<MailBean>{
        return mMailDetailData
    }

    fun queryMailDetail(){
        // With no mail id there is nothing to fetch and no request is sent.
        if (emailId.isEmpty()) return
        checkLifecycleOwner()
        RxHttp.get("/blade-app-email/emailInfo/details/{id}".replace("{id}", emailId))
            .asParser(object : ResponseParser<MailBean>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                subject = it.emailSubject ?: "<无主题>"
                val nickName = it.senderNickName
                // With nickname "Ann" and senderEmail "a@x" this gives "Ann<a@x>"; without a
                // nickname it gives just the email.
                sender = if (nickName.isNullOrEmpty()) it.senderEmail ?: "" else "$nickName<${it.senderEmail ?: ""}>"
                receiver = it.addresseeEmail ?: ""
                copyto = it.emailCarbonCopy ?: ""
                secretTo = it.emailSecretDelivery ?: ""
                mMailDetailData.value = it
                mailLoaded = true
            }, {
                // Posting null on failure lets observers tell that the mail load failed.
                mMailDetailData.value = null
                ResponseExceptionProcessor.dealException(it){ msg->
                    if (msg.isNotEmpty()){
                        showSnackbar(msg)
                    }
                }
            })
    }

}
