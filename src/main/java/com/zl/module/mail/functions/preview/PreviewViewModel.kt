/*
 * Drives an attachment preview screen: it reads the file's URL, name, size and saved download
 * record from the launching Intent, downloads the file with resumable ranges, and exposes progress
 * and state as LiveData for the UI. The saved AttachmentDownloadInfo record is shared by
 * dealIntent, isExist and execDownload, which each read or update its status, progress, size and
 * path. Every change is persisted with save(). downloadedPath is the local file that the share,
 * forward and open actions in onItemClick use. dealIntent must run first, because later calls
 * depend on the record and name it loads.
 */
package com.zl.module.mail.functions.preview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope

import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.QbSdk
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.AttachmentDownloadInfo
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.MenuGridBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.ExtensionType
import com.zl.module.common.utils.ImageUtils
import com.zl.module.common.utils.ShareFileUtils
import com.zl.module.common.utils.Util
import com.zl.module.mail.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

import rxhttp.RxHttp

class PreviewViewModel : BaseViewModel() {

    /**
     * Download record for this attachment, taken from the Intent or replaced by the stored row
     * with the same url, so one url maps to one persisted record.
     */
    private var downloadInfo: AttachmentDownloadInfo? = null

    // 下载进度，取值范围 0…100
    private var downloadProgressData = MutableLiveData(0)
    val downloadProgress: LiveData<Int>
        get() = downloadProgressData

    //下载状态，1进行中，2暂停，3完成，0初始值，4失败
    private var downloadStateData = MutableLiveData(0)
    val downloadState: LiveData<Int>
        get() = downloadStateData

    //下载地址
    private var urlData = MutableLiveData<String>()
    val url: LiveData<String>
        get() = urlData
    private var nameData = MutableLiveData<String>()
    val name: LiveData<String>
        get() = nameData
    private var fileSizeData = MutableLiveData<String>()
    val fileSize: LiveData<String>
        get() = fileSizeData

    /**
     * Share menu items, filled lazily by createShareList; an item's id, not its list position,
     * decides the action in onItemClick.
     */
    private var menuList = MutableLiveData<MutableList<MenuGridBean>>(mutableListOf())


    fun getInfo(): AttachmentDownloadInfo? {
        return downloadInfo
    }

    /**
     * Loads the screen state from the Intent: url defaults to empty, a missing or empty size
     * becomes the "unknown size" text, and the state is 3 when a finished file is already on disk,
     * otherwise the stored status (null if there is no record).
     */
    fun dealIntent(intent: Intent) {
        urlData.value = intent.getStringExtra("fileUrl") ?: ""
        nameData.value = intent.getStringExtra("fileName")
        fileSizeData.value = intent.getStringExtra("fileSize")
        //文件大小
        if (fileSizeData.value.isNullOrEmpty()) {
            fileSizeData.value = "大小未知"
        }
        downloadInfo = intent.getSerializableExtra("info") as AttachmentDownloadInfo?
        //优先取数据库，保持唯一性
        if (downloadInfo != null) {
            val database: AttachmentDownloadInfo? =
                LitePal.where("url = ?", downloadInfo!!.url)
                    .findFirst(AttachmentDownloadInfo::class.java)
            if (database != null) {
                downloadInfo = database
            }
        }
        if (isExist()) {
            downloadStateData.value = 3
            downloadedPath = getInfo()?.path
        } else {
            downloadStateData.value = getInfo()?.status
        }
    }

    /**
     * A download counts as present only if the file at the stored path exists, progress is at
     * least 99 and status is 3, so a partial file with status 2 is not treated as complete.
     */
    private fun isExist(): Boolean {
        val filePath = getInfo()?.path ?: ""
        val file = File(filePath)
        val exists = file.exists() // 文件是否存在

        if (exists && getInfo()?.progress!! >= 99 && getInfo()?.status == 3) {
            return true
        }
        return false
    }

    // 是否有下载任务正在进行
    private var downloading = false

    /**
     * 执行下载操作
     */
    fun execDownload(downloadUrl: String, customDir: String = "", showTip: Boolean = true) {
        // Before any network work, it rejects an empty URL, a name that resolves outside the
        // target folder, or a file already completed.
        if (TextUtils.isEmpty(downloadUrl)) {
            showSnackbar("下载地址为空")
            return
        }
        // With no customDir, the file goes into the public Downloads folder.
        val baseDir: String = if (TextUtils.isEmpty(customDir)) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.path.toString()
        } else {
            customDir
        }
        val currPath: String = baseDir + File.separator + nameData.value
        if (!isInsideDir(baseDir, currPath)) {
            showSnackbar("文件名无效")
            return
        }
        if (isExist()) {
            downloadStateData.value = 3
            showSnackbar("文件已保存存在$currPath")
            return
        }
        //断点续传 记录下载开始位置
        var startPos = if (getInfo()?.status == 2 ||
            getInfo()?.status == 5 || getInfo()?.status == 4 || getInfo()?.status == 0
        ) {
            getInfo()?.currentSize ?: 0L
        } else {
            0L
        }
        val filePath = currPath
        // The guard comes after the checks, so a rejected call never sets the flag. The flag is
        // cleared in both the success and error handlers, so only one transfer runs at a time.
        if (downloading) {
            return
        }
        downloading = true

        RxHttp.get(downloadUrl)
            .setRangeHeader(startPos) //设置断点续传
            .asDownload(filePath, AndroidSchedulers.mainThread()) { progress ->
                val currentProgress = progress.progress
                val currentSize = progress.currentSize
                val totalSize = progress.totalSize
                downloadStateData.value = 1
                // A progress of -1 is shown as 100. The raw value, including -1, is still written
                // to the record.
                downloadProgressData.value = if (currentProgress == -1) 100 else currentProgress
                getInfo()?.progress = progress.progress
                getInfo()?.currentSize = progress.currentSize
                getInfo()?.totalSize = progress.totalSize
                // Each progress tick writes status 1 and the current sizes to the database, so an
                // interrupted download can resume from the last saved currentSize.
                getInfo()?.status = downloadStateData.value
                getInfo()?.save()
            }.subscribe({
                downloading = false
                downloadedPath = filePath
                downloadStateData.value = 3
                getInfo()?.path = downloadedPath
                getInfo()?.status = downloadStateData.value
                getInfo()?.save()
                if (showTip) {
                    showSnackbar("文件下载成功")
                }
                // The extension match is case-sensitive: ".JPG" does not trigger the media scan.
                if (downloadedPath!!.endsWith(".jpg") ||
                    downloadedPath!!.endsWith(".png") ||
                    downloadedPath!!.endsWith(".jpeg") ||
                    downloadedPath!!.endsWith(".gif") ||
                    downloadedPath!!.endsWith(".webp")
                ) {
                    //如果是图片，需要告知相册更新
                    //扫描文件, 否则无法在相册中找到新保存的图片
                    Util.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                            File(downloadedPath!!)
                        )))
                }
            }) {
                downloading = false
                // On error the state becomes 4 and the record keeps its last saved currentSize,
                // which the next call uses as the resume offset.
                downloadStateData.value = 4
                getInfo()?.status = downloadStateData.value
                getInfo()?.save()
            }
    }

    /**
     * Compares canonical paths so that "..", symlinks or separators in the file name cannot leave
     * baseDir. For example, base "/sdcard/Download" with name "../x" becomes "/sdcard/x" and is
     * rejected. An empty name resolves to the base itself, which lacks the trailing separator and
     * is also rejected.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(path).canonicalFile
        return target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Appends all five entries with ids 0 to 4. Calling it again adds duplicates, which is why
     * createShareList calls it only while the list is empty.
     */
    fun init() {
        var list = menuList.value!!
        list.add(MenuGridBean(0, "邮件转发", R.drawable.mail_ic_send_as_mail))
        list.add(MenuGridBean(1, "发送给\n微信好友", R.drawable.mail_ic_share_weixin))
        list.add(MenuGridBean(2, "分享到\n朋友圈", R.drawable.mail_ic_share_wx_moments))
        list.add(MenuGridBean(3, "保存到相册", R.drawable.mail_ic_download))
        list.add(MenuGridBean(4, "其他\n应用打开", R.drawable.mail_ic_open_by_other))
        menuList.value = list
    }

    fun createShareList(): MutableList<MenuGridBean> {
        if (menuList.value!!.isEmpty()) {
            init()
        }
        return menuList.value!!
    }

    /**
     * position indexes menuList, and the matched item's id picks the action. An unknown id or a
     * null item does nothing.
     */
    fun onItemClick(position: Int, context: Context) {
        var type = menuList.value?.get(position)
        when (type?.id) {
            0 -> {
                // Forwarding sends the attachment's name, size and URL to the new-mail screen
                // through a sticky event, so the screen receives the event even if it subscribes
                // after the post.
                val mParams = MailParamsCreator.get()
                    .createEmailExtForward(
                        nameData.value ?: "",
                        fileSizeData.value ?: "",
                        urlData.value ?: "",
                        ""
                    )
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_FORWARD, mParams))
                ARouterUtils.navigation("/mail/newmail")
            }
            1 -> {
                //发送给微信好友
                if (TextUtils.isEmpty(downloadedPath)) {
                    //文件不存在则去下载文件,再使用默认方式打开
                    execDownload(urlData.value ?: "")
                    if (downloadStateData.value == 1) {
                        showSnackbar("文件正在下载中，请稍后再试")
                    } else {
                        showSnackbar("文件路径为空，打开失败")
                    }
                    return
                }
                if (ExtensionType.isImage(downloadedPath)) {
                    ShareFileUtils.shareImageToWeChat(context, downloadedPath)
                } else {
                    ShareFileUtils.shareFileCustom(
                        context,
                        downloadedPath,
                        "com.tencent.mm",
                        "微信"
                    )
                }
            }
            2 -> {
                //分享到朋友圈
                if (TextUtils.isEmpty(downloadedPath)) {
                    //文件不存在则去下载文件,再使用默认方式打开
                    execDownload(urlData.value ?: "")
                    if (downloadStateData.value == 1) {
                        showSnackbar("文件正在下载中，请稍后再试")
                    } else {
                        showSnackbar("文件路径为空，打开失败")
                    }
                    return
                }
                if (ExtensionType.isImage(downloadedPath)) {
                    ShareFileUtils.shareImageToWeChatFriend(context, downloadedPath)
                } else {
                    ShareFileUtils.shareFileCustom(
                        context,
                        downloadedPath,
                        "com.tencent.mm",
                        "微信"
                    )
                }
            }
            3 -> {
                //保存到相册
                rxLifeScope.launch {
                    downloadedPath = ImageUtils.saveImage(context, urlData.value ?: "")
                    withContext(Dispatchers.Main) {
                        showSnackbar("图片已保存存在$downloadedPath" + "中")
                    }
                }
            }
            4 -> {
                if (TextUtils.isEmpty(downloadedPath)) {
                    //文件不存在则去下载文件,再使用默认方式打开
                    execDownload(urlData.value ?: "")
                    if (downloadStateData.value == 1) {
                        showSnackbar("文件正在下载中，请稍后再试")
                    } else {
                        showSnackbar("文件路径为空，打开失败")
                    }
                    return
                }
                openFile(context)
            }
        }
    }

    /**
     * Empty means no local copy yet; dealIntent, a successful execDownload or the save-to-album
     * action set it.
     */
    private var downloadedPath: String? = ""

    /**
     * 打开文件
     */
    fun openFile(context: Context) {
        if (TextUtils.isEmpty(downloadedPath)) {
            showSnackbar("文件路径为空")
            return
        }
        // The type is the text after the last dot, for example "report.pdf" gives "pdf". With no
        // dot, lastIndexOf returns -1, plus one is 0, so the whole path is passed as the type.
        val type = downloadedPath?.lastIndexOf(".")?.plus(1)
            ?.let { downloadedPath?.substring(it, downloadedPath!!.length) }
        // Uses QbSdk's file reader when it reports support for this extension; otherwise it falls
        // back to the system's default handler for the path.
        if (QbSdk.isSuportOpenFile(
                type,
                1
            )
        ) {
            QbSdk.openFileReader(
                context,
                downloadedPath,
                null
            ) { p0: String? ->
                Log.e("PreviewViewModel", "腾讯浏览器打开结果: $p0")
            }
        } else {
            //使用默认方式打开
            ExtensionType.openFileByPath(context, downloadedPath)
        }
    }

    /**
     * Returns an empty string instead of null when no local file is known.
     */
    fun getFilePath(): String {
        return downloadedPath ?: ""
    }

    /**申请访问SD卡的权限*/
    fun requestPermissions(context: FragmentActivity, block: () -> Unit) {
        // Only READ_EXTERNAL_STORAGE is checked. If it is already granted, block runs at once.
        // Otherwise a dialog asks for read and write access, and block runs only if both are
        // granted; a partial grant shows the settings hint.
        if (!PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            SimpleDialog(context).apply {
                setTitle("提醒")
                setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                setLeftButton("取消", null)
                setRightButton("去授权") {
                    PermissionX.init(context)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                block()
                            } else {
                                _snackbar_text.value =
                                    "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            }
                        }
                    viewModelScope
                }
            }.showPopupWindow()
        } else {
            block()
        }
    }

    //判断是否视频
    fun isVideo(url: String): Boolean =
        (url.endsWith(".m3u8") ||
                url.endsWith(".mp4") ||
                url.endsWith(".rm") ||
                url.endsWith(".rmvb") ||
                url.endsWith(".flv") ||
                url.endsWith(".3gp") ||
                url.endsWith(".mepg") ||
                url.endsWith(".wmv") ||
                url.endsWith(".mov") ||
                url.endsWith(".avi") ||
                url.endsWith(".mkv"))// 文件类型
}
