/*
 * Backs a screen for writing a follow-up record against a customer, a lead ("clew") or a business
 * opportunity ("busi"), chosen by mRecordType. queryDetail loads the target's contacts and
 * preselects the first one. submit validates the content, id and contact, then posts to one
 * endpoint for customer and business records and to another for leads. Image attachments live in
 * one observable list that holds at most five images plus a trailing "add" placeholder. Selected
 * files are uploaded through a bound UploadBackgroundService, so bindService must run before any
 * upload and init before the list is used.
 */
package com.zl.module.customer.functions.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.filter.GifSizeFilter
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.RecordAttachmentBean
import com.zl.module.common.model.SimpleListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import java.io.File
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

class CustomerRecordEditViewModel : BaseViewModel() {

    /**
     * Id of the record being followed up; queryDetail overwrites it with the id from the response,
     * and submit refuses to post while it is empty.
     */
    var mId = ""
    /**
     * Sent as "linker"; queryDetail fills it from the first loaded contact's value.
     */
    var mContactId = ""
    /**
     * Sent as "custid" only when mRecordType is "busi".
     */
    var custId = ""
    private var mContactText = MutableLiveData<String>("无联系人")
    /**
     * Passed through unchanged as "followType".
     */
    var type = "5"
    /**
     * Selects the endpoints: queryDetail handles "customer" and "clew", and submit also handles
     * "busi".
     */
    var mRecordType = "customer"
    var mContent = ""
    private val _recordTime = MutableLiveData<String>()
    val recordTime: LiveData<String> = _recordTime
    /**
     * Rebuilt from scratch on each successful queryDetail and exposed read-only through
     * contactList.
     */
    private var mContactList = mutableListOf<SimpleListBean>()
    val contactList: List<SimpleListBean> get() = mContactList

    fun setContactText(text:String) {
        mContactText.value = text
    }

    fun observeContactText():LiveData<String> {
        return mContactText
    }

    @SuppressLint("CheckResult")
    fun queryDetail() {
        checkLifecycleOwner()
        if (mRecordType == "customer") {
            RxHttp.get("/blade-custom/custInfo/detail/{custId}".replace("{custId}", mId))
                .asParser(object : ResponseParser<CustomerDetailBean1>() {})
                .to(RxLife.toMain(owner))
                .subscribe({ data ->
                    mId = data.id.toString()
                    // Cleared before refilling, so repeated queries don't duplicate contacts.
                    mContactList.clear()
                    data?.custLinkDtos?.forEach {
                        mContactList.add(SimpleListBean(it.linker, "", it.id.toString(), false))
                    }
                    // With no contacts, mContactId keeps its previous value and the text keeps its
                    // default or the last one set.
                    if (mContactList.isNotEmpty()) {
                        mContactId = mContactList[0].value ?: ""
                        mContactText.value = mContactList[0].name ?: ""
                    }
                }, {
                    // Failures only show a toast when the processed message is non-empty; the
                    // contact list is left as it was.
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showToast(msg)
                        }
                    }
                })
        } else if (mRecordType == "clew") {
            // Same flow as the customer branch, but against the leads endpoint, and the id comes
            // from leadsId.
            RxHttp.get("/blade-custom/custLeads/detail/{leadsId}".replace("{leadsId}", mId))
                .asParser(object : ResponseParser<ClewListBean>() {})
                .to(RxLife.toMain(owner))
                .subscribe({ data ->
                    mId = data.leadsId.toString()
                    mContactList.clear()
                    data?.custLinkDtos?.forEach {
                        mContactList.add(SimpleListBean(it.linker, "", it.id.toString(), false))
                    }
                    if (mContactList.isNotEmpty()) {
                        mContactId = mContactList[0].value ?: ""
                        mContactText.value = mContactList[0].name ?: ""
                    }
                }, {
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showToast(msg)
                        }
                    }
                })
        }
    }

    /**
     * Builds a "y-M-d h:m:s" string from the parts as given, with each part zero-padded to at
     * least two digits and no range checks.
     */
    fun setRecordTime(year:Int,month:Int,day:Int,hourOfDay:Int,minute:Int,second:Int) {
        this.setRecordTime("${format(year)}-${format(month)}-${format(day)} ${format(hourOfDay)}:${format(minute)}:${format(second)}")
    }

    fun setRecordTime(time:String) {
        _recordTime.value = time
    }

    /**
     * Pads only values below 10, e.g. 7 gives "07" and 12 gives "12".
     */
    private fun format(number:Int):String = if (number < 10) "0${number}" else "$number"

    @SuppressLint("CheckResult")
    fun submit(success:(Boolean) -> Unit) {
        // The checks run in order: content, then id, then contact (customer only). Each failure
        // shows a message, reports false and returns before any request.
        if (mContent.isEmpty()) {
            showSnackbar("跟进记录不可以为空")
            success(false)
            return
        }

        if (mId.isEmpty()) {
            if (mRecordType == "customer") {
                showSnackbar("客户id获取失败")
            } else if (mRecordType == "clew") {
                showSnackbar("线索id获取失败")
            } else if (mRecordType == "busi") {
                showSnackbar("商机id获取失败")
            } else {
                showSnackbar("id为空")
            }
            success(false)
            return
        }

        if (mRecordType == "customer") {
            if (mContactId.isEmpty()) {
                showSnackbar("联系人id获取失败")
                success(false)
                return
            }
        }

        // Customer and business records share one endpoint and differ only in the id key. The
        // business case also adds custid.
        if (mRecordType == "customer" || mRecordType == "busi") {
            RxHttp.postJson("/blade-custom/custFollow/flowUp")
                .add(if (mRecordType == "customer") "custid" else "opportunityId", mId)
                .apply {
                    if (mRecordType == "busi")
                        add("custid",custId)
                }
                .add("linker", mContactId)
                .add("followContent", mContent)
                .add("nextFollowTime", recordTime.value)
                .add("followType", type)
                .asParser(object : ResponseParser<String>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    // The callback fires once per request with the outcome, after any error toast.
                    success(true)
                },{
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showToast(msg)
                        }
                    }
                    success(false)
                })
        } else if (mRecordType == "clew") {
            // Only lead records send attachments; the placeholder and any entry without an
            // uploaded URL are skipped.
            val list = arrayListOf<RecordAttachmentBean>()
            images.value?.let { values ->
                values.forEach {
                    if (!it.isAdd && !it.fileUrl.isNullOrEmpty()) {
                        list.add(it)
                    }
                }
            }
            RxHttp.postJson("/blade-custom/custFollow/flowLeads")
                .add("leadsId", mId)
                .add("linker", mContactId)
                .add("followContent", mContent)
                .add("nextFollowTime", recordTime.value)
                .add("followType", type)
                .add("operLogAttachList",list)
                .asParser(object : ResponseParser<String>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    success(true)
                },{
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showToast(msg)
                        }
                    }
                    success(false)
                })
        }
    }

    /**
     * Its last entry is the isAdd placeholder whenever fewer than five images are held; the
     * methods below mutate the same list and then reassign it so observers are notified.
     */
    private var mUploadImages = MutableLiveData<MutableList<RecordAttachmentBean>>(mutableListOf())
    val images: LiveData<MutableList<RecordAttachmentBean>> = mUploadImages
    fun clearImages() {
        // Resets to a lone placeholder, i.e. zero images.
        images.value!!.let {
            it.clear()
            it.add(RecordAttachmentBean(isAdd = true))
            mUploadImages.value = it
        }
    }

    /**
     * Removing from a full list of five images leaves four with no placeholder, so one is
     * re-added. For example, five images minus one give four images plus the placeholder.
     */
    fun delete(position: Int) {
        mUploadImages.value!!.let {
            it.removeAt(position)
            if (it.size == 4 && !it[it.size - 1].isAdd) {
                it.add(RecordAttachmentBean(isAdd = true))
            }
            mUploadImages.value = it
        }
    }

    /**
     * Seeds the trailing placeholder; the other image methods use value!! and assume this list
     * exists.
     */
    fun init() {
        mUploadImages.value!!.let {
            it.add(RecordAttachmentBean(isAdd = true))
            mUploadImages.value = it
        }
    }

    /**
     * Tapping the placeholder posts an event for the screen to open the picker, and tapping an
     * image removes it.
     */
    fun onItemClick(position: Int) {
        mUploadImages.value!!.let {
            if (it[position].isAdd) {
                EventBus.getDefault().post(BusEvent(EventCode.CODE_FEEDBACK_CHOOSE_IMAGE))
            } else {
                delete(position)
            }
        }
    }

    /**
     * Must match the code passed to chooseImage, since dealResult ignores any other request code.
     */
    fun getImageRequestCode():Int = 1

    fun chooseImage(context: Activity, requestCode:Int) {
        // Free slots out of five, not counting the placeholder. Three images plus the placeholder
        // (size 4) give 5-4+1 = 2, a full list of five images gives 0, and an empty list gives 5.
        val count = images.value!!.let {
            if (it.size > 0 && it[it.size - 1].isAdd) {
                5 - it.size + 1
            } else {
                5 - it.size
            }
        }
        Matisse.from(context)
            .choose(MimeType.ofImage())
            .countable(true)//是否显示选择图片数量
            .maxSelectable(count)//最多选择图片数，设置为1时就是单选什么的
            .addFilter(GifSizeFilter(50, 50, (20 * Filter.K * Filter.K).toLong()))
            .gridExpectedSize(
                (ScreenUtils.getScreenSize(context)[0] / 4f).toInt()
            )//预期的表格尺寸，但由于支持像素限制可能会比实际值小一点
            .restrictOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            )//未指定，传ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE是横向
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())//调用外部图片加载项
            .showPreview(false)
            .forResult(requestCode)
    }

    /**
     * Picked images are not added directly: each path is uploaded, and only a successful upload
     * adds it to the list through addImage.
     */
    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == getImageRequestCode()) {
            Log.d("NewMailActivity", "Uris: " + Matisse.obtainResult(data))
            Log.d("NewMailActivity", "Paths: " + Matisse.obtainPathResult(data))
            Log.e(
                "NewMailActivity",
                "Use the selected photos with original: " + Matisse.obtainOriginalState(data)
            )
            val list = Matisse.obtainPathResult(data)
            list.forEach {
                uploadFile(File(it))
            }
            showSnackbar("正在后台上传中...")
        }
    }

    /**
     * Both fields are set only by conn's callbacks, so they reflect the service binding.
     */
    private var isBind = false
    private var uploadService: UploadBackgroundService? = null

    val TAG = "CustomerRecordEdit"
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            isBind = true
            // The cast assumes the service returns its MyBinder from onBind.
            uploadService = (binder as UploadBackgroundService.MyBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBind = false
            uploadService = null
        }
    }

    /**
     * The task id is the current time in milliseconds. If the service isn't bound yet,
     * uploadService is null and the task is never queued or started.
     */
    fun uploadFile(file: File) {
        val task = UploadTaskBean(System.currentTimeMillis(), file,
            null,
            object : UploadCallback {
                override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                    Log.d(TAG, "上传成功..." + taskBean + " \n " + resp)
                    // The success message shows for any response, but the image is only added when
                    // the status is "OK".
                    showSnackbar("${taskBean.sourceFile?.name}上传成功")
                    if ("OK" == resp.status) {
                        addImage(RecordAttachmentBean().create(fileName = resp.fileName ?: "", fileUrl = resp.url ?: ""))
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
                    // Writes the snackbar text directly with the state's message rather than going
                    // through showSnackbar.
                    _snackbar_text.value = (uploadState.message)
                }
            }
        )
        uploadService?.addTask(task)
        uploadService?.start(task.taskId)
    }

    fun addImage(bean:RecordAttachmentBean) {
        mUploadImages.value!!.let {
            // Rejects a sixth image: five images with no placeholder means the list is full.
            if (it.size >= 5 && !it[it.size - 1].isAdd) {
                showSnackbar("最多上传5张图片")
                return
            }
            // When the list has five entries ending with the placeholder, the placeholder is
            // removed before the new image is appended.
            if (it.size == 5 && it[it.size - 1].isAdd) {
                it.removeAt(it.size - 1)
            }
            // Inserts just before a trailing placeholder so it stays last. Two images plus the
            // placeholder become three images plus the placeholder, and an empty list simply gets
            // the image appended.
            if (it.size != 0 && it[it.size - 1].isAdd) {
                it.add(it.size - 1, bean)
            } else {
                it.add(bean)
            }
            mUploadImages.value = it
        }
    }

    //绑定UploadBackgroundService服务
    fun bindService(context: Context){
        //BIND_AUTO_CREATE自动创建后台service
        context.bindService(Intent(context, UploadBackgroundService::class.java), conn, Context.BIND_AUTO_CREATE)
    }

    //解绑UploadBackgroundService服务
    fun unbindService(context: Context){
        // Android throws IllegalArgumentException if conn isn't currently bound, so pair this with
        // an earlier bindService.
        context.unbindService(conn)
    }
}
