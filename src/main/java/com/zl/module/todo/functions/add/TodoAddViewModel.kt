package com.zl.module.todo.functions.add

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.files.fileChooser
import com.alibaba.fastjson.JSON
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.filter.GifSizeFilter
import com.zl.module.common.filter.VideoSizeFilter
import com.zl.module.common.model.BacklogFile
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.common.model.MenuBean
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.Util
import com.zl.module.todo.R
import id.zelory.compressor.Compressor
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress
import kotlinx.coroutines.launch
import kotlin.collections.HashMap

class TodoAddViewModel : BaseViewModel() {
    /**
     * Top bar menu holding one entry with id 0 (delete). getMenus hands out this same mutable
     * list, so changes made by a caller show up here.
     */
    private var mTopMenuList = mutableListOf(
        MenuBean(
            0,
            "删除"
        )
    ) //顶栏菜单

    fun getMenus(): MutableList<MenuBean> {
        return mTopMenuList
    }

    /**
     * True when the current account's id, as a string, equals mParam's createUserId. Because
     * queryDetail replaces mParam, the answer depends on which detail is loaded.
     */
    val isMyTodo: Boolean
        get() = AccountUtils.getUserId().toString() == mParam.createUserId


    /**
     * Id of the to-do that delete, mark and updateRemindDate send. finish takes its id as a
     * parameter instead.
     */
    var mTodoId: String = "" //待办ID


    /**
     * Current to-do state. queryDetail swaps in a new instance, so a reference taken from param
     * before that call keeps pointing at the old object.
     */
    private var mParam = TodoDetailBean()
    val param: TodoDetailBean
        get() = this.mParam

    //执行人
    //修改后的执行人
    val executors = HashMap<String, BacklogUserVO>()

    //参与人
    //修改后的参与人
    val participants = HashMap<String, BacklogUserVO>()


    //来自何处的数据请求
    var requestFrom = ""

    /**
     * 参数校验
     */
    fun check(result: (String) -> Unit) {
        // Checks run in this order and stop at the first failure: title, then at least one
        // executor, then end date. A title of only spaces passes here; submit trims it later.
        if (mParam.title.isNullOrEmpty()) {
            result.invoke("请填写标题")
            return
        }
        if (executors.isEmpty()) {
            result.invoke("请添加执行人")
            return
        }
        if (mParam.endDate.isNullOrEmpty()) {
            result.invoke("请设置截止日期")
            return
        }
        // An empty message tells the caller every check passed.
        result.invoke("")
    }

    /**
     * 提交 “添加待办”
     */
    fun submit(result: (Boolean) -> Unit) {
        // A lifecycle owner is needed because the request below is bound to it through RxLife.
        checkLifecycleOwner()
        // Reuses the existing user list when there is one and clears it, so users removed from the
        // maps since queryDetail are not sent.
        val tmpList = mParam.backlogUserList ?: mutableListOf()
        tmpList.clear()
        executors.entries.forEach {
            tmpList.add(it.value)
            // Each executor is also written into participants as a copy with type = 1, and that
            // copy stays in the map after this call. For executors {u1} and participants {u2}, the
            // posted list is u1, followed by the participant entries u1 (type 1) and u2 in HashMap
            // order. An existing participant with the same key is overwritten.
            participants[it.key] = it.value.copy(type = 1)
        }
        participants.entries.forEach {
            tmpList.add(it.value)
        }
        mParam.backlogUserList = tmpList

        // The whole attachment list is sent as it stands; entries are not filtered by
        // uploadStatus.
        mParam.backlogFileList = mAttachmentData.value  //附件

        mParam.title = mParam.title?.trim()
        mParam.describe = mParam.describe?.trim()
        // Round-trips mParam through fastjson to get a mutable JSONObject. This lets tenantId be
        // dropped before addAll copies every remaining key into the JSON body.
        val json = JSON.parseObject(JSON.toJSONString(mParam))
        json.remove("tenantId")
        RxHttp.postJson("/blade-synergy/backlog").addAll(json)
            .asParser(SubmitResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                // On failure the callback gets false first. Any non-empty error message is then
                // shown as a snackbar, and an empty one shows nothing.
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) showSnackbar(str)
                }
            })
    }

    /**
     * After queryColleague succeeds, this holds every department-tree node in one flat list. It is
     * empty before that, or when the response is empty.
     */
    var mSubordinateChooseList = mutableListOf<SubordinateChooseListBean>()

    /**
     * 查询”同事“
     */
    fun queryColleague() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/tree")
            .asParser(ColleagueResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                // The list is cleared before refilling, so a null or empty response leaves it
                // empty rather than keeping the previous result.
                mSubordinateChooseList.clear()
                if (!it.isNullOrEmpty()) {
                    mSubordinateChooseList.addAll(it)
                }
                //对list进行平铺
                val tmpList = mutableListOf<SubordinateChooseListBean>()
                // Flattening walks the tree depth-first, parent before children: A with children B
                // (which has child D) and C becomes A, B, D, C. Nodes keep their own children
                // lists.
                mSubordinateChooseList.forEach { bean ->
                    iteratorList(tmpList, bean)
                }
                mSubordinateChooseList.clear()
                mSubordinateChooseList.addAll(tmpList)
            }, {
                // The error goes to the exception processor, but its message is discarded. A
                // failed query leaves the list unchanged and shows nothing.
                ResponseExceptionProcessor.dealException(it) { str ->
                }
            })
    }


    /**
     * Appends bean and then, recursively, every descendant in order. A null or empty children list
     * ends the branch.
     */
    private fun iteratorList(
        tmpList: MutableList<SubordinateChooseListBean>,
        bean: SubordinateChooseListBean
    ) {
        tmpList.add(bean)
        if (!bean.children.isNullOrEmpty()) {
            bean.children!!.forEach { bean1 ->
                iteratorList(tmpList, bean1)
            }
        }
    }


    /**
     * 删除待办
     */
    fun delete(result: (Boolean) -> Unit) {
        checkLifecycleOwner()
        // Sends a JSON array holding only mTodoId, so mTodoId must be set before calling.
        RxHttp.postJsonArray("/blade-synergy/backlog/delete").addAll(listOf(mTodoId))
            .asParser(DeleteResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("删除成功")
                result.invoke(true)
            }, {
                // The failure callback runs before the message is shown. A blank error falls back
                // to a generic delete-failed text.
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) showSnackbar(str)
                    else showSnackbar("删除失败")
                }
            })
    }


    /**
     * 请求 ”完成待办“
     */
    fun finish(id: String, result: (Boolean, Boolean) -> Unit) {
        // The {id} placeholder in the path is replaced with the id argument. The success branch
        // still toggles mParam no matter which id was sent.
        RxHttp.postJson("/blade-synergy/backlog/finish/{id}".replace("{id}", id, false))
            .asParser(FinishResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                // The response body is not read; finish is flipped locally, with null counted as
                // 0. So 1 becomes 0, and 0 or null becomes 1. The second callback value is the new
                // state.
                mParam.finish = if ((mParam.finish?.toInt() ?: 0) == 1) 0 else 1
                result.invoke(true, (mParam.finish?.toInt() ?: 0) == 1)
                // Other screens learn of the change through an EventBus event carrying the id and
                // the new finish value.
                EventBus.getDefault().post(
                    BusEvent(
                        EventCode.CODE_TODO_MARK_AS_FINISH, mapOf(
                            "id" to id,
                            "finish" to mParam.finish
                        )
                    )
                )
            }, {
                // Failure reports false for both the request and the finished state, regardless of
                // mParam's current value.
                result.invoke(false, false)
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) showSnackbar(str)
                    else showSnackbar("请求完成待办失败")
                }
            })
    }


    //邮件底部菜单
    private var mMenuList = mutableListOf<MailDetailMenuBean>()
    /**
     * getMMenuList returns the live list. setMMenuList replaces it, and a non-empty replacement
     * stops getMenuGridList from adding its defaults.
     */
    fun getMMenuList() = mMenuList
    fun setMMenuList(value: MutableList<MailDetailMenuBean>) {
        mMenuList = value
    }

    fun getMenuGridList(): List<MailDetailMenuBean> {
        // Defaults are added only while the list is empty, so repeated calls do not duplicate
        // them. Ids 0 to 3 are system file, cloud file, gallery and camera, matching the chooser
        // entry points.
        if (mMenuList.isEmpty()) {
            mMenuList.add(
                MailDetailMenuBean(
                    0,
                    R.drawable.mail_ic_newmail_menu_systemfile, "系统文件"
                )
            )
            mMenuList.add(
                MailDetailMenuBean(
                    1,
                    R.drawable.mail_ic_newmail_menu_cloudfile, "云文件中心"
                )
            )
            mMenuList.add(
                MailDetailMenuBean(
                    2,
                    R.drawable.mail_ic_newmail_menu_gallery, "相册"
                )
            )
            mMenuList.add(
                MailDetailMenuBean(
                    3,
                    R.drawable.mail_ic_newmail_menu_camera, "拍照"
                )
            )
        }
        return mMenuList
    }

    fun requestPermissions(
        context: FragmentActivity,
        message: String,
        permission: String,
        block: () -> Unit
    ) {
        // When the permission is already held, block runs at once with no dialog.
        if (!PermissionX.isGranted(context, permission)) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage(message)
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    // Only the right button triggers the system request. The left button passes
                    // null, so cancelling never runs block.
                    PermissionX.init(context)
                        .permissions(permission)
                        .request { allGranted, _, _ ->
                            if (allGranted) _snackbar_text.value = "权限授予成功"
                            else _snackbar_text.value = "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            // block runs after the request returns whether or not the permission
                            // was granted, so it has to cope with a denied permission. Only the
                            // snackbar text differs.
                            block.invoke()
                        }
                }
                .showPopupWindow()
        } else {
            block.invoke()
        }
    }

    /*
        点击菜单：系统文件——>选择图片
     */
    val imageRequestCode = 0x1 //相册选择图片
    /**
     * Opens the Matisse picker for images only, allowing at most maxUploadCount (1) items. Grid
     * cells are a quarter of the screen width, e.g. 270 px on a 1080 px screen. The chosen paths
     * come back as an activity result with requestCode.
     */
    fun chooseImage(context: Activity, requestCode: Int) {
        Matisse.from(context)
            .choose(MimeType.ofImage()) // 选择类型
            .countable(true) // true:选中后显示数字;false:选中后显示对号
            .maxSelectable(maxUploadCount)
            .addFilter(GifSizeFilter(50, 50, 20L * Filter.K * Filter.K))
            .gridExpectedSize(ScreenUtils.getScreenSize(context)[0] / 4) // 单位：像素
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 方向
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false) // Default is `true`
            .forResult(requestCode)
    }

    /*
     点击菜单：系统文件——>选择视频
 */
    val videoRequestCode = 0x2 //相册选择视频
    fun chooseVideo(context: Activity, requestCode: Int) {
        // Video-only picker with VideoSizeFilter and preview enabled, limited to maxUploadCount
        // items.
        Matisse.from(context)
            .choose(MimeType.ofVideo(), false)
            .maxSelectable(maxUploadCount)
            .addFilter(VideoSizeFilter())
            .countable(true)
            .autoHideToolbarOnSingleTap(true)
            .gridExpectedSize(ScreenUtils.getScreenSize(context)[0] / 4) // 单位：像素
            .imageEngine(GlideEngine())
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 方向
            .showPreview(true)
            .forResult(requestCode)
    }

    // 相册选择图片及视频
    fun chooseImageAndVideo(context: Activity, requestCode: Int) {
        // Accepts any media type and applies both the video and GIF filters; otherwise it is
        // configured like chooseImage.
        Matisse.from(context)
            .choose(MimeType.ofAll())
            .countable(true) // true:选中后显示数字;false:选中后显示对号
            .maxSelectable(maxUploadCount)
            .autoHideToolbarOnSingleTap(true)
            .addFilter(VideoSizeFilter())
            .addFilter(GifSizeFilter(50, 50, 20L * Filter.K * Filter.K))
            .gridExpectedSize(ScreenUtils.getScreenSize(context)[0] / 4) // 单位：像素
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 方向
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false) // Default is `true`
            .forResult(requestCode)
    }

    /**
     * openCamera sets both fields, and dealResult reads them for cameraCode. The Uri tells the
     * camera where to write; the path is used to open the written file.
     */
    var mCaptureUri: Uri? = null //拍照路径
    var mCapturePath: String = ""
    /*
     点击菜单：拍照
    */
    val cameraCode = 0x7 //拍照
    fun openCamera(context: Activity, requestCode: Int) {
        // Each capture gets a fresh name from the current time in milliseconds, under
        // externalCacheDir/capture.
        val file =
            File(context.externalCacheDir, "capture/output_image_${System.currentTimeMillis()}.jpg")
        try {
            if (!file.parentFile!!.exists()) {
                file.mkdirs()
            }
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // mCapturePath is updated only when createNewFile returns without throwing. An
            // IOException is only printed.
            mCapturePath = file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
        mCaptureUri = if (Build.VERSION.SDK_INT >= 24)
            // From API 24 a content Uri from FileProvider is used. Its authority, packageName +
            // ".fileprovider", has to match a provider declared for this app. Older versions pass
            // a plain file Uri.
            FileProvider.getUriForFile(
                context,
                context.packageName.toString() + ".fileprovider",
                file
            )
        else
            Uri.fromFile(file)

        // The output extra makes the camera write the full image to that Uri, and the write-grant
        // flag lets the camera app write through a content Uri.
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri)
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // 文件写入授权
        // Starts the camera only when some activity resolves the intent. Otherwise a snackbar
        // reports that no camera app was found.
        if (context.packageManager.queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            context.startActivityForResult(captureIntent, requestCode)
        } else {
            showSnackbar("未找到对应的拍照程序")
        }
    }


    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; chooseFile hides larger files.
     */
    val ATTACHMENT_MAX_SIZE = 10 * 1024 * 1024 //10M
    //点击菜单：选择文件
    fun chooseFile(windowContext: Context) {
        // Keeps a file when its length is at most ATTACHMENT_MAX_SIZE, so a file of exactly
        // 10,485,760 bytes is still shown.
        val myFilter = { file: File ->
            val fileMaxSize = file.length() <= ATTACHMENT_MAX_SIZE
            fileMaxSize
        }
        // From Android 10 the chooser starts in a private directory obtained with getDir. Before
        // that it starts at the external storage root.
        val initialFolder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            windowContext.getDir(Environment.DIRECTORY_DOWNLOADS, 0)
        } else {
            Environment.getExternalStorageDirectory()
        }
        MaterialDialog(windowContext).show {
            getActionButton(WhichButton.POSITIVE).updateTextColor(
                ContextCompat.getColor(
                    windowContext,
                    R.color.blue_2a
                )
            )
            fileChooser(
                windowContext,
                initialDirectory = initialFolder,
                filter = myFilter,  //设置过滤器，超过10M的会被过滤掉
                emptyTextRes = R.string.directory_empty //文件夹为空时显示
            ) { _, file ->
                dismiss()
                // Picking a file dismisses the dialog, starts its upload and shows the file name.
                uploadFile(file)
                _snackbar_text.value = file.name
            }
        }
    }

    //点击菜单：云文件中心
    val cloudFileCode = 0x8 //云文件中心
    fun chooseCloudFile(context: Context, code: Int) {
        // Opens the cloud file selector through the router.
        ARouterUtils.navigation("/cloud/file_selector")
    }


    /*------------------------------附件 --------------------------------*/
    private val maxUploadCount = 1 //大于1则为多选,最大可选文件个数
    val attachmentFileRequestCode = 0x3 //相册选择文件--任意格式
    val attachmentImageCode = 0x4 //相册选择文件--仅图片
    val attachmentVideoCode = 0x5 //相册选择文件--仅视频


    val attachmentVideoOrImage = 0x6 //相册选择文件--仅视频和图片

    /**
     * Observable attachment list. Each change mutates the same list and then reassigns it to value
     * so observers are notified; LiveData requires that assignment on the main thread.
     */
    private var mAttachmentData = MutableLiveData<MutableList<BacklogFile>>(mutableListOf())
    fun observeAttachment(): LiveData<MutableList<BacklogFile>> {
        return mAttachmentData
    }

    /**
     * Incremented per file by the attachment request codes in dealResult. Decremented when an
     * upload callback reports success, error or failure.
     */
    var uploadTaskCount = 0
    var TAG = "ApproveEditViewModel"

    //添加文件
    fun addAttachmentFromCloud(fileList: MutableList<CloudFileBean>) {
        // Cloud files are appended as entries built from folderName, url and fileSize, with
        // missing values turned into empty strings. No upload task is started for them.
        mAttachmentData.value!!.let {
            fileList.forEach { bean ->
                it.add(
                    BacklogFile().create(
                        bean.folderName ?: "",
                        bean.url ?: "",
                        bean.attributes?.fileSize ?: ""
                    )
                )
            }
            mAttachmentData.value = it
        }
    }

    //文件上传后台服务绑定
    private var conn: ServiceConnection = object : ServiceConnection {
        // After a disconnect uploadService is null, so later uploadFile calls still add the
        // attachment entry but start no task.
        override fun onServiceDisconnected(name: ComponentName?) {
            isBind = false
            uploadService = null
        }

        // The binder is cast to UploadBackgroundService.MyBinder, so this connection works only
        // with that service.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBind = true
            uploadService = (service as UploadBackgroundService.MyBinder).getService()
        }
    }

    private var isBind = false
    private var uploadService: UploadBackgroundService? = null
    /**
     * bindService and unbindService both read the connection through this getter. They use the
     * same object as long as setConn is not called between them, and Android requires unbinding
     * with the object that was bound.
     */
    fun getConn(): ServiceConnection {
        return this.conn
    }

    /**
     * A replacement connection takes over binding, but only the default one sets uploadService and
     * isBind.
     */
    fun setConn(conn: ServiceConnection) {
        this.conn = conn
    }

    fun bindService(context: Context) {
        val intent = Intent(
            context,
            UploadBackgroundService::class.java
        )
        // BIND_AUTO_CREATE creates the service if needed. uploadService stays null until
        // onServiceConnected runs, which happens asynchronously after this call.
        context.bindService(intent, getConn(), Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        context.unbindService(getConn())
    }

    //处理图片或视频选择结果
    fun dealResult(requestCode: Int, resultCode: Int, data: Intent?) { //Uri
        //文件附件
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results reach these branches, and each request code picks its own
            // branch. Any other code is ignored.
            if (requestCode == imageRequestCode) { //相册图片
                Log.d("NewMailActivity", "Uris: ${Matisse.obtainResult(data)}") //获取uris
                Log.d("NewMailActivity", "Paths: ${Matisse.obtainPathResult(data)}") //获取paths
                Log.e(
                    "NewMailActivity",
                    "Use the selected photos with original: ${Matisse.obtainOriginalState(data)}"
                )
                //压缩并上传
                viewModelScope.launch {
                    // Each picked image is compressed in turn inside viewModelScope. If
                    // compression throws, the original file is uploaded instead.
                    val list = Matisse.obtainPathResult(data)
                    for (path in list) {
                        val file = File(path)
                        try {
                            val compressedImageFile =
                                Compressor.compress(Util.getApp(), file)
                            uploadFile(compressedImageFile)
                            Log.d(
                                "CompressInfo", "${file.absolutePath} : file length is ${file.length()} " +
                                        "\n ${compressedImageFile.absolutePath} compressed file length is ${compressedImageFile.length()}"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            uploadFile(file)
                        }
                    }
                }

                // Shown as soon as the coroutine is launched, without waiting for compression or
                // upload.
                showSnackbar("正在后台上传中...")
            } else if (requestCode == videoRequestCode) { //相册视频（单选）
            } else if (requestCode == attachmentImageCode) { //相册获取图片文件--附件
                // Attachment picks skip compression: each path bumps uploadTaskCount and is
                // uploaded as picked.
                Matisse.obtainPathResult(data).forEach {
                    uploadTaskCount++
                    uploadFile(File(it))
                }
            } else if (requestCode == attachmentVideoCode) { //相册获取视频文件--附件
                //上传文件，上传完成后更新UI
                Matisse.obtainPathResult(data).forEach {
                    uploadTaskCount++
                    uploadFile(File(it))
                }
            } else if (requestCode == attachmentVideoOrImage) { //相册获取视频或图片文件--附件
                //上传文件，上传完成后更新UI
                Matisse.obtainPathResult(data).forEach {
                    uploadTaskCount++
                    uploadFile(File(it))
                }
            } else if (requestCode == cameraCode) { //相机拍照
                //上传文件，上传完成后更新UI
                if (mCaptureUri == null) return
                // Reached only when openCamera has set mCaptureUri. The photo is read back from
                // mCapturePath.
                val file = File(mCapturePath)
                // The try runs inside the coroutine, so when compression throws, the original
                // file is uploaded instead.
                viewModelScope.launch {
                    try {
                        val compressedImageFile =
                            Compressor.compress(Util.getApp(), file)
                        uploadFile(compressedImageFile)
                        Log.d(
                            "CompressInfo",
                            "${file.absolutePath} : file length is ${file.length()} \n " +
                                    "${compressedImageFile.absolutePath} compressed file length is ${compressedImageFile.length()}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        uploadFile(file)
                    }
                }
                Log.d("CaptureResult", "path---> ${file.path}")
            }
        }
    }

    fun uploadFile(file: File) {
        // The task is keyed by the current time in milliseconds. That taskId is the only link
        // between service callbacks and the attachment entry added below, and updateTaskProgress
        // updates every entry carrying it.
        val taskBean = UploadTaskBean(
            taskId = System.currentTimeMillis(),
            sourceFile = file,
            callback = object : UploadCallback {
                // onError and onFailed both mark the entry failed (status 3, progress 0) and
                // decrement uploadTaskCount. onError shows the service's message; onFailed shows a
                // text built from the file name.
                override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                    _snackbar_text.value = uploadState.message
                    updateTaskProgress(3, 0, taskBean.taskId)
                    uploadTaskCount--
                }

                override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                    Log.d(TAG, "上传成功...${taskBean} \n $resp")
                    // Only a status of "OK" marks the entry done and fills its size, url and
                    // URL-decoded name. Any other status leaves the entry as it was, but
                    // uploadTaskCount is still decremented.
                    if ("OK" == resp.status) {
                        updateTaskProgress(
                            2,
                            100,
                            taskBean.taskId,
                            resp.fileSize ?: "",
                            resp.url ?: "",
                            URLDecoder.decode(resp.fileName) ?: ""
                        )
                        showSnackbar(taskBean.sourceFile?.name + "上传成功")
                    }
                    uploadTaskCount--
                }

                override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {
                    Log.d(TAG, "正在上传中...${taskBean} \n $progress")
                    // Each progress report sets status 1 and copies the percentage to the entry.
                    updateTaskProgress(1, progress.progress, taskBean.taskId)
                }

                override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                    Log.d(
                        TAG,
                        "上传失败...${taskBean} \n ${throwable?.message}"
                    )
                    showSnackbar(taskBean.sourceFile?.name + "上传失败")
                    updateTaskProgress(3, 0, taskBean.taskId)
                    uploadTaskCount--
                }
            }
        )
        // Both calls are skipped while the service is unbound, yet the entry below is still added.
        uploadService?.addTask(taskBean)
        uploadService?.start(taskBean.taskId)
        // With no source file, the name is taken from sourceFilePath starting at its last slash,
        // and url and size are empty. Otherwise the file's name and byte length are used, with an
        // empty url until upload succeeds.
        var uploadFile = if (taskBean.sourceFile == null) //兼容处理
            BacklogFile().create(
                taskBean
                    .sourceFilePath?.substring(
                        taskBean
                            .sourceFilePath!!.lastIndexOf("/"), taskBean
                            .sourceFilePath!!.length
                    ) ?: "", "", ""
            ) else
            BacklogFile().create(taskBean.sourceFile!!.name ?: "", "", taskBean.sourceFile!!.length().toString())

        uploadFile.taskId = taskBean.taskId
        val tmpFileList = mAttachmentData.value
        tmpFileList?.add(uploadFile)
        // The placeholder goes to the end of the list, and reassigning value notifies observers.
        mAttachmentData.value = tmpFileList
    }


    /**
     * 更新上传任务进度
     */
    fun updateTaskProgress(
        status: Int, //0：初始化；1：正在上传、2：上传完成、3：上传失败
        progress: Int, taskId: Long,
        fileSize: String = "",
        fileUrl: String = "",
        fileName: String = ""
    ) {
        val fileList = mAttachmentData.value!!
        // Status 1 copies progress. Status 2 forces progress to 100 and stores size, url and name.
        // Status 3 resets progress to 0. Status 0 or any other value only sets uploadStatus. For
        // example, (1, 40, t) sets progress 40 on the entry with taskId t.
        fileList.forEach {
            if (it.taskId == taskId) {
                it.uploadStatus = status
                if (status == 1) {
                    it.progress = progress
                } else if (status == 2) {
                    it.progress = 100
                    it.fileSize = fileSize
                    it.fileUrl = fileUrl
                    it.fileName = fileName
                } else if (status == 3) {
                    it.progress = 0
                }
            }
        }
        // Reassigning the same list notifies observers even though no new list was created.
        mAttachmentData.value = fileList
    }

    /**
     * 删除附件
     */
    fun deleteAttachment(pos: Int?) {
        // A null or out-of-range position is ignored: with 3 entries, pos 3 or -1 changes nothing.
        if (pos == null) return
        val list = mAttachmentData.value!!
        if (list.size <= pos || pos < 0) return
        list.removeAt(pos)
        mAttachmentData.value = list
    }

    //判断是否视频URL
    fun isVideo(url: String): Boolean {
        // The suffix match is case-sensitive and on the whole string, so "a.MP4" or "a.mp4?x=1"
        // returns false.
        return url.endsWith(".m3u8") || //视频在线播放地址
                url.endsWith(".mp4") ||
                url.endsWith(".rm") ||
                url.endsWith(".rmvb") ||
                url.endsWith(".flv") ||
                url.endsWith(".3gp") ||
                url.endsWith(".mepg") ||
                url.endsWith(".wmv") ||
                url.endsWith(".mov") ||
                url.endsWith(".avi") ||
                url.endsWith(".mkv")
    }

    //判断是否图片URL
    fun isImage(url: String): Boolean {
        // Same case-sensitive suffix test as isVideo, for image extensions.
        return url.endsWith(".jpg") ||  //judge image
                url.endsWith(".jpeg") ||
                url.endsWith(".png") ||
                url.endsWith(".bmp") ||
                url.endsWith(".webp") ||
                url.endsWith(".gif")
    }


    /**
     * 查询待办详情
     */
    fun queryDetail(id: String, result: (Boolean) -> Unit = {}) {
        checkLifecycleOwner()

        // Sends the id as a query parameter. On success the response replaces mParam, and
        // executors and participants are rebuilt from it.
        RxHttp.get("/blade-synergy/backlog/details").add("id", id)
            .asParser(DetailResponseParser()).to(RxLife.toMain(owner))
            .subscribe({
                mParam = it
                // The response's backlogUserVOList is copied into backlogUserList, which submit
                // later reuses.
                mParam.backlogUserList = it.backlogUserVOList
                // Both maps are cleared and refilled keyed by userId, so a later entry with the
                // same userId replaces an earlier one.
                executors.clear()
                mParam.getExecutors().forEach {
                    executors[it.userId!!] = it
                }
                participants.clear()
                mParam.getParticipants().forEach {
                    participants[it.userId!!] = it
                }

                // Files from the response are appended to the existing attachment list without
                // clearing it, so entries added earlier stay in front.
                val tmpFiles = mAttachmentData.value
                if (tmpFiles != null && !it.backlogFileList.isNullOrEmpty())
                    tmpFiles.addAll(it.backlogFileList!!)
                mAttachmentData.value = tmpFiles
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) showSnackbar(str)
                }
            })
    }


    /**
     * 请求 “标记星标”
     */
    fun mark(result: (Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        // mTodoId fills the {id} placeholder, so it must be set before calling.
        RxHttp.postJson("/blade-synergy/backlog/star/{id}".replace("{id}", mTodoId, false))
            .asParser(MarkResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    // As in finish, the response body is ignored and star is flipped locally: 1
                    // becomes 0, and 0 or null becomes 1.
                    mParam.star = if ((mParam.star?.toInt() ?: 0) == 1) 0 else 1
                    result.invoke(true)
                },
                {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) { str ->
                        if (str.isNotEmpty()) showSnackbar(str)
                        else showSnackbar("标记失败")
                    }
                })
    }

    /**
     * 请求 “设置提醒时间”
     */
    fun updateRemindDate(newDate: String, result: (Boolean) -> Unit) {
        checkLifecycleOwner()
        // Posts mTodoId and the new date as backlogId and remindDate. mParam is not updated on
        // success.
        RxHttp.postJson("/blade-synergy/backlogUser")
            .add("backlogId", mTodoId)
            .add("remindDate", newDate)
            .asParser(RemindDateResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) showSnackbar(str)
                    else showSnackbar("设置提醒时间失败")
                }
            })
    }

    fun removeByUserId(userId: String, type: Int) {
        // type 0 removes from executors; any other value removes from participants.
        if (type==0) executors.remove(userId)
        else participants.remove(userId)
    }

}
