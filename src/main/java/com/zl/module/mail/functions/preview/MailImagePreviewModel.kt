/*
 * Backs the share menu of a mail image preview. It keeps the image now on screen and a five-entry
 * menu, and turns a tapped entry into one of these actions: forward by mail, share to WeChat,
 * save, or open in another app. The activity reports each page change through onPageSelected, so
 * menu actions read the savedPath of the visible image. Actions that need a local file go through
 * loadFile. If a saved path exists, loadFile runs the action at once. Otherwise the viewer saves
 * the image, loadFile copies it into the public Pictures directory, records the new path, and then
 * runs the action.
 */
package com.zl.module.mail.functions.preview

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.erp.imageviewer.mimetype.ImageMimeType
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.MenuGridBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.ExtensionType
import com.zl.module.common.utils.FileScanUtils
import com.zl.module.common.utils.ShareFileUtils
import com.zl.module.mail.R
import java.io.File
import org.greenrobot.eventbus.EventBus

class MailImagePreviewModel : BaseViewModel() {


    /**
     * Starts as an empty list. init appends all five entries, so createShareList calls it only
     * while the list is empty to keep entries from doubling.
     */
    private val mMenuList = MutableLiveData<MutableList<MenuGridBean>>().apply { value = ArrayList() }
    /**
     * Null until the first onPageSelected. Until then, actions fall back to empty strings for
     * name, size, URL and path.
     */
    private var image: ImageInfo? = null


    fun init() {
        mMenuList.value!!.let {
            it.add(MenuGridBean(0, "邮件转发", R.drawable.mail_ic_send_as_mail))
            it.add(MenuGridBean(1, "发送给\n微信好友", R.drawable.mail_ic_share_weixin))
            it.add(MenuGridBean(2, "分享到\n朋友圈", R.drawable.mail_ic_share_wx_moments))
            it.add(MenuGridBean(3, "保存到相册", R.drawable.mail_ic_download))
            it.add(MenuGridBean(4, "其他\n应用打开", R.drawable.mail_ic_open_by_other))
            mMenuList.value = it
        }
    }

    fun createShareList(): MutableList<MenuGridBean> {
        if (mMenuList.value!!.isEmpty()) init()
        return mMenuList.value!!
    }

    /**
     * 操作
     */
    fun onItemClick(position: Int, context: Context) {
        // The position indexes the list directly, but the action is chosen by the entry's id, not
        // by its position.
        val menu = mMenuList.value?.get(position)
        val savedPath = image?.savedPath ?: ""

        when (menu?.id) {
            0 -> { // 邮件转发
                val bean = MailParamsCreator.get().createEmailExtForward(
                    image?.name ?: "", image?.size ?: "", image?.url ?: "", "")
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_FORWARD, bean))
                ARouterUtils.navigation("/mail/newmail")
            }
            1 -> { // 分享微信好友
                // The snackbar only informs the user. loadFile still runs, and an empty path sends
                // it into the save flow before sharing.
                if (savedPath.isEmpty()) showSnackbar("文件下载中,请稍候")
                loadFile(savedPath) {
                    // This reads image?.savedPath again rather than the local copy, because the
                    // save flow in loadFile may have just filled it in.
                    if (ExtensionType.isImage(image?.savedPath)) {
                        ShareFileUtils.shareImageToWeChat(context, image?.savedPath)
                    } else {
                        ShareFileUtils.shareFileCustom(context, image?.savedPath, "com.tencent.mm","微信")
                    }
                }
            }
            2 -> { // 分享微信朋友圈
                if (savedPath.isEmpty()) showSnackbar("文件下载中,请稍候")
                loadFile(savedPath) {
                    if (ExtensionType.isImage(image?.savedPath)) {
                        ShareFileUtils.shareImageToWeChatFriend(context, image?.savedPath)
                    } else {
                        ShareFileUtils.shareFileCustom(context, image?.savedPath, "com.tencent.mm","微信")
                    }
                }
            }
            3 -> { // 保存到相册
                loadFile(savedPath) {
                    showSnackbar("图片保存在 ${image?.savedPath}")
                }
            }
            4 -> { // 其他应用打开
                loadFile(savedPath) {
                    openFile(context)
                }
            }
        }
    }

    fun openFile(context: Context) {
        val savedPath = image?.savedPath ?: ""
        if (savedPath.isEmpty()) {
            showSnackbar("文件路径为空")
            return
        }
        // The extension is everything after the first dot anywhere in the path, so "a.b.jpg" gives
        // "b.jpg".
        val extension = savedPath.substring(savedPath.indexOf(".") + 1)
        if (QbSdk.isSuportOpenFile(extension, 1)) {
            QbSdk.openFileReader(context, savedPath, null, ValueCallback {
                Log.e("PreviewViewModel", "腾讯浏览器打开结果: $it")
            })
        } else {
            ExtensionType.openFileByPath(context, savedPath)
        }
    }

    fun onPageSelected(image: ImageInfo) {
        this.image = image
    }

    fun loadFile(path: String?, callback: () -> Unit) {
        // An empty path becomes a null file, which makes loadFile save the image first.
        val file = if (path?.isEmpty() == true) null else File(path!!)
        loadFile(file, callback)
    }

    /**
     * A non-null file runs the callback right away, without checking that the file exists on disk.
     */
    fun loadFile(file: File?, callback: () -> Unit) {
        file?.let {
            callback()
        } ?: kotlin.run {
            // not downloaded yet: save it to the gallery first, then run the callback
            ImageViewer.get().viewerControl?.save2Album { path, file2, image ->
                if (path != null && file2 != null) {
                    val suffix = ImageMimeType.getExt(path)
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                    // A name that is empty but not null is replaced with the current millisecond
                    // count plus the suffix, for example "123456.png".
                    val name = if (image?.name?.isEmpty() == true) "${System.currentTimeMillis()}.$suffix" else image?.name
                    // Quotes are stripped, and only the last path segment is kept, so "x/y.png" is
                    // saved as "y.png".
                    val outFille = File(dir, File(name!!.replace("\"", "")).name)
                    // The copy runs only if the canonical parent is exactly the Pictures
                    // directory. Because of short-circuiting, nothing is written otherwise.
                    if (outFille.canonicalFile.parentFile == File(dir).canonicalFile && FileUtils.copy(file2, outFille)) {
                        image?.savedPath = outFille.absolutePath
                        FileScanUtils.refreshGallery(path, outFille)
                        // This calls loadFile again with a non-null file, so the callback now runs
                        // directly instead of saving again.
                        loadFile(file2, callback)
                    } else {
                        showSnackbar("图片下载失败")
                    }
                } else {
                    showSnackbar("图片下载失败")
                }
            }
        }
    }
}
