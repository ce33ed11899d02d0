/*
 * Backs the report creation form: it loads colleagues for choosing receivers, submits a filled
 * report, and runs the image, device-file and cloud-file pickers whose results become attachments.
 * Picked images and files go through uploadFile, which queues a task on UploadBackgroundService,
 * so bindService must have connected before an upload is requested. Each successful upload, like
 * each cloud file, is posted to mAttachmentData for the page to observe. Network calls use
 * RxLife.toMain(owner), which is why checkLifecycleOwner runs before each request.
 */
package com.zl.module.report.functions.add

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.files.fileChooser
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.filter.GifSizeFilter
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.ReportRecord
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.Util
import com.zl.module.todo.R
import com.zl.module.todo.functions.add.ColleagueResponseParser
import id.zelory.compressor.Compressor
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

/**
 * The report form screen: colleagues for the receiver picker, the pickers and uploads behind the
 * page's image and file buttons (each finished upload is handed to the page through
 * mAttachmentData), and the submit of a new report.
 */
class ReportAddViewModel : BaseViewModel() {

    // 0 image, 1 file: what the page asked for last
    private var lastUploadType = 0

    /**
     * dealResult compresses only when this is 0; any other value uploads the picked image
     * unchanged.
     */
    fun setLastUploadType(type: Int) {
        lastUploadType = type
    }

    // Each uploaded or cloud file, with its name (picName) and address (fileGuid)
    val mAttachmentData = MutableLiveData<SendAttachmentBean>()

    var mSubordinateChooseList = mutableListOf<SubordinateChooseListBean>()

    /**
     * 查询”同事“: the department tree, flattened.
     */
    fun queryColleague() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/tree")
            .asParser(ColleagueResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                // The list is cleared and refilled on each successful query, so a repeated query
                // does not duplicate entries; a null response leaves it empty.
                mSubordinateChooseList.clear()
                it?.forEach { bean -> flatten(mSubordinateChooseList, bean) }
            }, {
                // The empty handler drops the error text, so a failed query shows nothing and
                // leaves the previous list in place.
                ResponseExceptionProcessor.dealException(it) { }
            })
    }

    /**
     * Depth-first, parent before children: a tree A{B{C}, D} yields A, B, C, D, and each parent
     * bean keeps its children list.
     */
    private fun flatten(list: MutableList<SubordinateChooseListBean>, bean: SubordinateChooseListBean) {
        list.add(bean)
        bean.children?.forEach { flatten(list, it) }
    }

    /**
     * 提交汇报: the filled form of the template with its receivers.
     */
    fun submit(
        templateId: String,
        title: String,
        dataJson: String,
        records: MutableList<ReportRecord>,
        result: (Boolean) -> Unit
    ) {
        // An empty receiver list stops here with a prompt and result(false), and no request is
        // sent.
        if (records.isEmpty()) {
            showSnackbar("请选择接收人")
            result(false)
            return
        }
        checkLifecycleOwner()
        // draft is sent as 0, and the records go into the JSON body under reportRecordList.
        RxHttp.postJson("/blade-synergy/report/submit")
            .add("templateId", templateId)
            .add("reportTitle", title)
            .add("dataJson", dataJson)
            .add("draft", 0)
            .add("reportRecordList", records)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result(true)
            }, { e ->
                result(false)
                // result(false) is reported before the message is shown; an empty error text falls
                // back to a fixed failure prompt.
                ResponseExceptionProcessor.dealException(e) {
                    showSnackbar(if (it.isNotEmpty()) it else "提交失败")
                }
            })
    }

    /**
     * Runs block at once when the permission is held, and otherwise asks through a dialog first.
     * The left button does not run block, while after the system request block runs whether or not
     * the permission was granted, so block must check the grant itself.
     */
    fun requestPermissions(context: FragmentActivity, message: String, permission: String, block: () -> Unit) {
        if (!PermissionX.isGranted(context, permission)) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage(message)
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    PermissionX.init(context)
                        .permissions(permission)
                        .request { allGranted, _, _ ->
                            if (allGranted) _snackbar_text.value = "权限授予成功"
                            else _snackbar_text.value = "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            block.invoke()
                        }
                }
                .showPopupWindow()
        } else {
            block.invoke()
        }
    }

    /**
     * Must be the code passed to chooseImage, because dealResult ignores any other request code.
     */
    val imageRequestCode = 0x1 //相册选择图片
    fun chooseImage(context: Activity, requestCode: Int) {
        // maxSelectable 1 means dealResult gets at most one path. Grid cells are a quarter of the
        // first screen dimension; for example, 1080 px gives 270 px.
        Matisse.from(context)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .addFilter(GifSizeFilter(50, 50, 20L * Filter.K * Filter.K))
            .gridExpectedSize(ScreenUtils.getScreenSize(context)[0] / 4)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(requestCode)
    }

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, and the chooser hides larger files, so an 11 MB file
     * never reaches uploadFile.
     */
    private val ATTACHMENT_MAX_SIZE = 10 * 1024 * 1024 //10M
    fun chooseFile(windowContext: Context) {
        // From Android 10 (Q), the chooser opens in an app-private directory obtained through
        // getDir; earlier versions open at the external storage root.
        val initialFolder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            windowContext.getDir(Environment.DIRECTORY_DOWNLOADS, 0)
        } else {
            Environment.getExternalStorageDirectory()
        }
        MaterialDialog(windowContext).show {
            getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(windowContext, R.color.blue_2a))
            fileChooser(
                windowContext,
                initialDirectory = initialFolder,
                filter = { file: File -> file.length() <= ATTACHMENT_MAX_SIZE },
                emptyTextRes = R.string.directory_empty
            ) { _, file ->
                dismiss()
                uploadFile(file)
            }
        }
    }

    val cloudFileCode = 0x8 //云文件中心
    fun chooseCloudFile(context: Context, code: Int) {
        ARouterUtils.navigation("/cloud/file_selector")
    }

    fun addAttachmentFromCloud(fileList: List<CloudFileBean>) {
        fileList.forEach {
            // Each file is posted separately, with a null name or url becoming an empty string. An
            // active observer sees every file, but one that becomes active later sees only the
            // last.
            mAttachmentData.value = SendAttachmentBean(picName = it.folderName ?: "", fileGuid = it.url ?: "")
        }
    }

    //文件上传后台服务绑定
    private var uploadService: UploadBackgroundService? = null
    /**
     * uploadService is set only while the service is connected; it is null before binding and
     * after a disconnect.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            uploadService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            uploadService = (service as UploadBackgroundService.MyBinder).getService()
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed, but uploadService stays null until
     * onServiceConnected is called.
     */
    fun bindService(context: Context) {
        context.bindService(Intent(context, UploadBackgroundService::class.java), conn, Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        // Must pair with bindService on the same context, because unbinding a connection that was
        // never bound throws IllegalArgumentException.
        context.unbindService(conn)
    }

    //处理图片选择结果: images are compressed before the upload
    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for imageRequestCode is handled; cancelled picks and other
        // codes return without a message.
        if (resultCode != Activity.RESULT_OK || requestCode != imageRequestCode) return
        viewModelScope.launch {
            Matisse.obtainPathResult(data).forEach { path ->
                val file = File(path)
                try {
                    // If compression throws, the catch uploads the original file instead.
                    uploadFile(if (lastUploadType == 0) Compressor.compress(Util.getApp(), file) else file)
                } catch (e: Exception) {
                    uploadFile(file)
                }
            }
        }
        // Shown as soon as the coroutine is launched, before compression or upload has finished.
        showSnackbar("正在后台上传中...")
    }

    private fun uploadFile(file: File) {
        // taskId is the current time in milliseconds, and start() is called with that same id
        // right after addTask.
        val taskBean = UploadTaskBean(
            taskId = System.currentTimeMillis(),
            sourceFile = file,
            callback = object : UploadCallback {
                override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                    _snackbar_text.value = uploadState.message
                }

                override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                    // A status other than OK produces neither an attachment nor a message.
                    if ("OK" == resp.status) {
                        // The name is URL-decoded, so a%20report.pdf becomes "a report.pdf", and
                        // the local file name is used when none is returned. A missing url or size
                        // becomes an empty string.
                        mAttachmentData.value = SendAttachmentBean(
                            picName = URLDecoder.decode(resp.fileName ?: file.name, "UTF-8"),
                            fileGuid = resp.url ?: "",
                            fileSize = resp.fileSize ?: ""
                        )
                        showSnackbar(file.name + "上传成功")
                    }
                }

                override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {}

                // Unlike onError, which shows the state's own message, this shows the file name
                // with a failure text.
                override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                    showSnackbar(file.name + "上传失败")
                }
            }
        )
        // With no connected service both calls are skipped, and nothing reports that the file was
        // not uploaded.
        uploadService?.addTask(taskBean)
        uploadService?.start(taskBean.taskId)
    }
}
