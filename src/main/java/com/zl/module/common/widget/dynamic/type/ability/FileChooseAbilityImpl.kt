/*
 * Offers four ways to pick an attachment from a menu: a size-filtered local file browser, a cloud
 * file selector opened by route, a multi-image picker, and the camera. Picks are not returned by
 * these methods. The local browser reports through EventBus events. The image picker and the
 * camera return to the host activity's result handling under request codes 1 and 4, and the camera
 * also posts an event. The image picker and the cloud selector share maxCount, so
 * setMaxSelectCount must run before either opens. The image picker opens only after
 * requestPermissions reports that storage access is granted.
 */
package com.zl.module.common.widget.dynamic.type.ability

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.files.fileChooser
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.R
import com.zl.module.common.dialog.ListDialog2
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils

import java.io.File
import java.io.IOException
import java.util.EnumSet

import me.jessyan.autosize.utils.ScreenUtils

import org.greenrobot.eventbus.EventBus

/**
 * Holds maxCount, a size limit of 10 * 1024 * 1024 = 10485760 bytes, and the last capture's uri
 * and path. The capture fields are public so the host can read them after the camera returns.
 */
class FileChooseAbilityImpl(val context: Activity):IAbility {

    //最多选择
    private var maxCount = 1

    //文件大小限制
    private var maxSizeLimit = 10 * 1024 * 1024

    //拍照生成的图片地址路径
    var mCaptureUri: Uri? = null

    //拍照生成的图片文件路径
    var mCapturePath: String = ""

    /**
     * Sets the cap for both the image picker's maxSelectable and the cloud selector's "max" extra.
     * Both read it at launch time, so call this before opening either.
     */
    fun setMaxSelectCount(leftMaxCount: Int) {
        maxCount = leftMaxCount
    }

    /**
     * Menu indices map to 0 local file, 1 cloud file, 2 image picker and 3 camera, so the labels
     * and this order must stay in step.
     */
    fun showDialog(context: FragmentActivity){
        val dialog = ListDialog2( context)
        val list = mutableListOf("本地上传", "云文件选择","上传图片","拍照")
        dialog.setTitle("")
        dialog.setMenu(list) {
            when (it) {
                0 -> {
                    chooseFile(context)
                }
                1 -> {
                    chooseCloudFile()
                }
                2->{
                    // The success callback is empty, so a permission-denied message from
                    // requestPermissions is dropped here and nothing further happens.
                    chooseImage(context){

                    }
                }
                3->{
                    // The camera launches with request code 4, which the host activity's result
                    // handling has to match.
                    openCamera(context,4)
                }
            }
        }
        dialog.showPopupWindow()
    }

    /**
     * 拍照
     * context:当前活动
     * @param requestCode 请求码
     */
    fun openCamera(context: Activity, requestCode: Int) {
        // 构建输出文件
        val imageFile =File(
            context.externalCacheDir,
            "capture/output_image_" + System.currentTimeMillis() + ".jpg"
        )
        // If creating the file throws, the stack trace is printed and mCapturePath keeps its
        // previous value, yet the uri below is still built for the new file.
        try {
            if (!imageFile.parentFile.exists()) {
                imageFile.mkdirs() // 创建文件夹
            }
            // The name carries the current millisecond time, so a clash needs two calls in the
            // same millisecond; an existing file is then replaced.
            if (imageFile.exists()) {
                imageFile.delete() // 已存在则删除文件
            }
            imageFile.createNewFile() // 创建新文件
            mCapturePath = imageFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // 适配安卓7.0
        mCaptureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                imageFile
            )
        } else {
            Uri.fromFile(imageFile)
        }
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri)
        // Lets the camera app write into the content uri named by EXTRA_OUTPUT.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Only default-category activities count; with none, the error event below is posted
        // instead of launching.
        val resolveActivities = context.packageManager.queryIntentActivities(
            openCameraIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resolveActivities.size > 0) {
            context.startActivityForResult(openCameraIntent, requestCode)
            // Posted right after launch, not after the photo is taken, so subscribers learn the
            // target uri and path before the file has content.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_TAKE_PICTURE_RESULT, mapOf("uri" to mCaptureUri,"path" to mCapturePath)))
        } else {
            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_SNACKBAR_ERROR_MSG, "未找到对应的拍照程序"))
        }
    }

    fun chooseImage(
        context: FragmentActivity,success:(String)->Unit
    ) {
        // requestPermissions passes an empty string when access is granted and a message
        // otherwise. success receives either value, but the picker opens only for the empty one.
        requestPermissions(context) {
            success(it)
            if (it.isNotEmpty()){
                return@requestPermissions
            }
            // Matisse returns its selection to the activity's result under request code 1. Grid
            // cells aim at a quarter of the first screen dimension, e.g. 1080 gives 270.
            Matisse.from(context)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG,  MimeType.BMP ,MimeType.WEBP))
                .countable(true)
                .maxSelectable(maxCount)
                .gridExpectedSize(
                    (ScreenUtils.getScreenSize(context)[0] / 4f).toInt()
                )
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(1)
        }
    }

    /**
     * 选择文件
     */
    fun chooseFile(windowContext: Context) {
        //按大小过滤文件
        val myFilter: (File) -> Boolean = { file -> file.length() <= maxSizeLimit }
        val initialDirectory: File
        // From API 29 the start folder is the app's private directory from getDir, created if
        // absent, with mode 0 being private. Before that, it is the external storage root.
        initialDirectory = if (Build.VERSION.SDK_INT >= 29) {
            windowContext.getDir(Environment.DIRECTORY_DOWNLOADS, 0)
        } else {
            Environment.getExternalStorageDirectory()
        }
        val dialog = MaterialDialog(windowContext)
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(ContextCompat.getColor(windowContext, R.color.blue_2a))
        // The filter hides larger files, and the selection re-checks the length. Only the event
        // posted below carries the chosen file onward.
        dialog.fileChooser(
            context = windowContext,
            initialDirectory = initialDirectory,
            filter = myFilter,
            emptyTextRes = R.string.directory_empty,
            selection = { dialog_, file ->
                //点击确定按钮回调
                dialog_.dismiss()
                if (file.length() >= maxSizeLimit) {
                    // The limit is shown in whole MiB: 10485760 / 1024 / 1024 = 10, displayed as
                    // 10M.
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_SNACKBAR_ERROR_MSG, "文件大小不能超过" + maxSizeLimit/1024/1024 + "M"))
                } else {
                    // The chosen File goes out in a map under the key "file" for subscribers of
                    // CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE.
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE, mapOf("file" to file)))
                }
            }
        )
        dialog.show()
    }

    /**
     * 选择云端文件
     */
    fun chooseCloudFile() {
        // Opens the cloud selector by route with maxCount under "max"; this class does not handle
        // its result.
        ARouterUtils.navigation("/cloud/file_selector", bundleOf(
            "max" to maxCount
        ))
    }

    /**
     * 处理权限请求
     */
    fun requestPermissions(context: FragmentActivity,result:(String)->Unit) {

        // Only READ_EXTERNAL_STORAGE decides whether to prompt, although the request below asks
        // for both read and write.
        val permissionsGranted =
            PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!permissionsGranted) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                .setLeftButton("取消", null)
                .setRightButton(
                    "去授权"
                ) {
                    // Reached only from the right button. The left button has no listener, so
                    // cancelling never invokes result and the caller gets no callback.
                    PermissionX.init(context)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request { allGranted: Boolean, _, _ ->
                            if (allGranted) {
                                // An empty string is the granted signal that callers test with
                                // isNotEmpty.
                                result.invoke("")
                            } else {
                                result.invoke("部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置")
                            }
                        }
                }
                .showPopupWindow()
        } else {
            // Already granted, so success is reported at once, without any dialog.
            result.invoke("")
        }
    }

}
