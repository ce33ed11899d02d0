/*
 * Runs a feedback form. It holds the text and contact LiveData, a list of up to five
 * uploaded-image beans with a trailing "add" placeholder, and a bound upload service. After init
 * adds the placeholder, clicking it posts an event so the screen can call chooseImage. dealResult
 * queues each picked path through uploadFile, and each successful upload callback calls addImage,
 * which inserts the new bean before the placeholder. submitTicket posts the text, the contact
 * (split into email or phone) and every non-placeholder bean to the work-order endpoint.
 * bindService must have connected before uploads are queued.
 */
package com.zl.module.mail.functions.feedback

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.IBinder
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.lifeOnMain
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.filter.GifSizeFilter
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.model.FeedbackUploadBean

import java.io.File

import me.jessyan.autosize.utils.ScreenUtils

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

class MailFeedbackViewModel : BaseViewModel() {
    private val TAG = "UPLOAD"
    private val _content = MutableLiveData("")
    val content: LiveData<String> = _content

    fun setContent(content: String) {
        _content.value = content
    }

    private var contactWay = MutableLiveData("")
    fun setContactWay(contactWay: String) {
        this.contactWay.value = contactWay
    }

    fun getContactWay(): LiveData<String> = contactWay

    fun submitTicket(owner: LifecycleOwner) {
        // Only content of at least 4 characters is sent. Null or shorter text shows the
        // minimum-length snackbar instead.
        if (content.value != null && content.value!!.isNotEmpty() && content.value!!.length >= 4) {
            var email = ""
            var phone = ""
            // A contact containing "@" is sent as email with an empty phone. Anything else,
            // including an empty contact, is sent as phone with an empty email.
            if (getContactWay().value != null && getContactWay().value!!.contains("@")) {
                email = getContactWay().value ?: ""
            } else {
                phone = getContactWay().value ?: ""
            }
            // The "add" placeholder is filtered out so that only uploaded files reach
            // workFileList.
            val workFileList = mutableListOf<FeedbackUploadBean>()
            val list = mUploadImages.value!!
            for (cur in list) {
                if (!cur.isAdd) {
                    workFileList.add(cur)
                }
            }
            RxHttp.postJson("/blade-message/workOrder")
                .add("description", _content.value)
                .add("replyTimeType", "1")
                .add("title", "Android APP 意见反馈 ${DateUtil.nowDateAndTime}")
                .add("orderTypeId", "2")
                .add("orderLevel", "0")
                .add("email",email)
                .add("phone",phone)
                .add("workFileList", workFileList)
                .asParser(object : ResponseParser<String>() {})
                .lifeOnMain(owner)
                .subscribe(
                    {
                        showSnackbar("提交成功")
                        // The success event is posted only after the response parses successfully.
                        // Failures show the throwable's message, or the fallback text when the
                        // message is null.
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_FEEDBACK_SUBMIT_SUCCESS))
                    },
                    {
                        it.printStackTrace()
                        showSnackbar(it.message ?: "提交失败")
                    }
                )
        } else {
            showSnackbar("反馈内容最少4个字")
        }
    }

    /**
     * List rule kept by addImage and delete: at most 5 entries. While fewer than 5 real images
     * exist, the last entry is the isAdd placeholder.
     */
    private val mUploadImages = MutableLiveData(mutableListOf<FeedbackUploadBean>())
    val images: LiveData<MutableList<FeedbackUploadBean>> = mUploadImages

    /**
     * Resets the list to a single placeholder, reusing the same list instance.
     */
    fun clearImages() {
        val list = mUploadImages.value!!
        list.clear()
        list.add(FeedbackUploadBean(isAdd = true))
        mUploadImages.value = list
    }

    /**
     * A click on the placeholder requests the picker through EventBus. A click on any real image
     * removes it at once.
     */
    fun onItemClick(position: Int) {
        if (mUploadImages.value!![position].isAdd) { //添加
            EventBus.getDefault().post(BusEvent(EventCode.CODE_FEEDBACK_CHOOSE_IMAGE))
        } else {
            delete(position)
        }
    }

    fun delete(position: Int) {
        val list = mUploadImages.value!!
        list.removeAt(position).apply {
            // This restores the placeholder after removing from a full list. For example, removing
            // index 1 from [a,b,c,d,e] gives [a,c,d,e] and then [a,c,d,e,+]. When the list already
            // ended with the placeholder, nothing is added.
            if (list.size == 4 && !list[list.size - 1].isAdd) {
                list.add(FeedbackUploadBean(isAdd = true))
            }
            // The value is reassigned so observers are notified, even though the list was mutated
            // in place.
            mUploadImages.value = list
        }
    }

    /**
     * Each call appends another placeholder, so it should run once, on an empty list.
     */
    fun init() {
        val list: MutableList<FeedbackUploadBean> = mUploadImages.value!!
        list.add(FeedbackUploadBean(isAdd = true))
        mUploadImages.value = list
    }

    fun chooseImage(context: Activity, requestCode: Int) {
        val list = mUploadImages.value!!
        Matisse.from(context)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(
                if (list.size > 0 && list[list.size - 1].isAdd) {
                    // The placeholder does not count as an image when free slots are computed. For
                    // example, [a,b,+] gives 5-3+1 = 3, and five real images give 0.
                    5 - list.size + 1
                } else {
                    5 - list.size
                }
            )
            .addFilter(GifSizeFilter(50, 50, 20L * 1024 * 1024))
            .gridExpectedSize((ScreenUtils.getScreenSize(context)[0] / 4.0f).toInt())
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(requestCode)
    }

    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for imageRequestCode (1) are handled, so chooseImage must be given that
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == imageRequestCode) {
            Log.d("NewMailActivity", "Uris: ${Matisse.obtainResult(data)}")
            Log.d("NewMailActivity", "Paths: ${Matisse.obtainPathResult(data)}")
            Log.e(
                "NewMailActivity",
                "Use the selected photos with original: " + Matisse.obtainOriginalState(data)
                    .toString()
            )
            // Each path is uploaded on its own. Images reach the list only through success
            // callbacks, in the order the uploads finish.
            Matisse.obtainPathResult(data).forEach {
                uploadFile(File(it))
            }
            showSnackbar("正在后台上传中...")
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(file: File) {
        val task = UploadTaskBean(System.currentTimeMillis(), file, callback = object : UploadCallback{
            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                Log.d(TAG, "上传成功..." + taskBean + " \n " + resp)
                showSnackbar("${taskBean.sourceFile?.name}上传成功")
                // Only a result with status "OK" adds a bean. Null file name, url or size become
                // empty strings.
                if ("OK" == resp.status){
                    val bean = FeedbackUploadBean().create(resp.fileName ?: "",resp.url ?: "",resp.fileSize ?: "")
                    addImage(bean)
                }

            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                Log.d(TAG, "上传失败..." + taskBean + " \n " + throwable?.message)
                showSnackbar("${taskBean.sourceFile?.name}上传失败")
            }

            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {
                Log.d(TAG, "正在上传中..." + taskBean + " \n " + progress)
            }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                // Shows the state's message by writing the snackbar LiveData directly.
                _snackbar_text.value = uploadState.message
            }

        })
        // If the service has not connected yet, uploadService is null and the task is neither
        // added nor started.
        uploadService?.addTask(task)
        uploadService?.start(task.taskId)
    }

    fun addImage(bean: FeedbackUploadBean) {
        val list = mUploadImages.value!!

        // The list is full when it holds 5 or more entries and the last one is a real image. The
        // new bean is then rejected.
        if (list.size >= 5 && !list[list.size-1].isAdd) {
            showSnackbar("最多上传5张图片")
            return
        }
        // With 4 images plus the placeholder, the placeholder is dropped so the fifth image fills
        // the list. For example, [a,b,c,d,+] becomes [a,b,c,d,e].
        if (list.size == 5 && list[list.size-1].isAdd){
            list.removeAt(list.size-1)
        }
        if (list.size == 0){
            list.add(bean)
        }else if (list[list.size-1].isAdd) {
            list.add(list.size - 1,bean)
        } else {
            list.add(bean)
        }
        mUploadImages.value = list
    }

    private var uploadService: UploadBackgroundService ?= null
    private var isBind = false
    fun bindService(context: Context) {
        val i = Intent(context, UploadBackgroundService::class.java)
        //绑定服务
        context.bindService(i,conn, Context.BIND_AUTO_CREATE)
    }

    /**
     * This must use the same conn that bindService passed.
     */
    fun unbindService(context: Context){
        context.unbindService(conn)
    }

    /**
     * The connection's callbacks store the service taken from the binder. On disconnect the
     * reference is cleared, so later uploadFile calls are skipped.
     */
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(componentName: ComponentName) {
            isBind = false
            uploadService = null
        }

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            isBind = true
            val binder: UploadBackgroundService.MyBinder = iBinder as UploadBackgroundService.MyBinder
            uploadService = binder.getService()
        }
    }

    val imageRequestCode: Int
        get() = 1
}
