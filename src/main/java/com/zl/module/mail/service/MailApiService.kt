/*
 * Bound Android service that posts outgoing mail or drafts as JSON and queues attachment uploads.
 * Clients bind, get the instance through MailApiBinder, call upload for each attachment, then call
 * send or saveToDraft. upload hands a task to the FileUploadServiceImpl from get(), and its
 * callbacks write progress and uploadStatus back into the SendAttachmentBean. send posts only when
 * every entry of emailHtmlpicList has uploadStatus 2. A boxId of "2" marks a draft throughout and
 * skips the recipient and sender checks.
 */
package com.zl.module.mail.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.service.upload.impl.FileUploadServiceImpl

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

/**
 * 写信等相关接口
 */
class MailApiService : Service() {

    //是否正在发送中
    private var isSending : MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Fetched once per service instance; every upload call adds its task here.
     */
    private var impl:FileUploadServiceImpl = FileUploadServiceImpl.get()

    /**
     * 保存到草稿箱
     */
    fun saveToDraft(param: EmailSendParam){
        // Marks the mail as a draft, so send skips its recipient and sender checks and takes the
        // draft branch on success.
        param.boxId = "2"
        send(param)
    }

    /**
     * 发送邮件
     */
    fun send(param: EmailSendParam){
        // A null addresseeEmail is not stopped here, since null == true is false; only an empty
        // value returns early.
        if (param.boxId!="2"){
            if (param.addresseeEmail?.isEmpty() == true){
                // 至少需要一个收件人
                isSending.value = false

                return
            }
        }
        //非草稿，需要选择发件人
        if (param.boxId!="2" && TextUtils.isEmpty(param.senderEmail)){
            //没有选择发件人
            isSending.value = false
            return
        }
        // An attachment not yet uploaded blocks the request: nothing is posted and isSending is
        // left as it was. The !! throws if the list is null.
        if(param.emailHtmlpicList!!.any { it.uploadStatus != 2 }){
            //文件未传完，不能点击发送
        }else{
            // The whole param, including boxId and the attachment list, is serialised with
            // fastjson and sent as the request body.
            val jsonStr = JSON.toJSONString(param)
            RxHttp.postJson("/blade-app-email/emailInfo").addAll(jsonStr)
                .asParser(object : ResponseParser<String?>(){})
                .subscribe(Consumer<String?> {
                    // On success only an EventBus event is posted, chosen by boxId; the response
                    // string is not read, and the error consumer does nothing.
                    if("2" == param.boxId){
                        //刷新草稿箱
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_CREATE_NEW_MAIL))
                    }else{
                        //刷新收件箱
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_SAVE_TO_DRAFT_SUCCESS))
                    }
                }, Consumer<Throwable?> {
                    //发送失败
                })
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind returns a new binder wrapping this same service instance.
        return MailApiBinder()
    }

    /**
     * Hands bound clients the service itself.
     */
    inner class MailApiBinder : Binder() {
        fun getService(): MailApiService = this@MailApiService
    }

    /**
     * 上传文件
     */
    fun upload(ext:SendAttachmentBean){
        // The callbacks close over ext, so upload results change that attachment object in place.
        val bean = UploadTaskBean(
            taskId = ext.taskId,

            sourceFilePath = ext.sourcePath,
            callback = object : UploadCallback{
                // Status 2 is the value send waits for; the upload result's url is stored as
                // fileGuid.
                override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                    //上传完成
                    ext.uploadStatus = 2
                    ext.progress = 100
                    ext.fileSize = resp.fileSize
                    ext.fileGuid = resp.url
                    ext.picName = resp.fileName
                }

                // Status 3 from either failure path keeps send from posting until this attachment
                // reaches 2.
                override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                    //上传失败
                    ext.uploadStatus = 3
                }

                override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {
                    // Each progress callback sets status 1, marking the attachment as in progress.
                    ext.progress = progress.progress
                    ext.uploadStatus = 1
                }

                override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                    ext.uploadStatus = 3
                }
            }
        )

        // Only queues the task; results reach ext through the callbacks above.
        impl.addTask(bean)
    }
}
