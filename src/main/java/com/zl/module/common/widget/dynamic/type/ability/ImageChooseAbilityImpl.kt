/*
 * Opens a single-image picker after a storage permission check that mirrors the file chooser's.
 * The pick goes to the host activity's result handling under a request code set at construction or
 * changed by setRequestCode. Unlike the file chooser, it allows exactly one image and posts no
 * events. The caller's success callback only learns whether permission was granted.
 */
package com.zl.module.common.widget.dynamic.type.ability

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo

import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.dialog.SimpleDialog

import java.util.EnumSet

import me.jessyan.autosize.utils.ScreenUtils

class ImageChooseAbilityImpl(val context: Activity,private var requestCode:Int):IAbility {

    /**
     * forResult reads this at launch time, so a change affects only later picks.
     */
    fun setRequestCode(code:Int){
        requestCode = code
    }

    fun chooseImage(
        context: FragmentActivity,success:(String)->Unit
    ) {
        // success receives "" when access is granted, or the denial message otherwise. Only the
        // empty case goes on to the picker.
        requestPermissions(context) {
            success(it)
            if (it.isNotEmpty()){
                return@requestPermissions
            }
            // Exactly one JPEG, PNG, BMP or WEBP image can be picked. Grid cells aim at a quarter
            // of the first screen dimension, e.g. 1080 gives 270.
            Matisse.from(context)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG,  MimeType.BMP ,MimeType.WEBP))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(
                    (ScreenUtils.getScreenSize(context)[0] / 4f).toInt()
                )
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(requestCode)
        }
    }

    /**
     * 处理权限请求
     */
    fun requestPermissions(context: FragmentActivity,result:(String)->Unit) {

        val permissionsGranted =
            PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!permissionsGranted) {
            // Only a missing read permission triggers the prompt. Cancel has no listener, so in
            // that case neither result, success nor the picker runs.
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                .setLeftButton("取消", null)
                .setRightButton(
                    "去授权"
                ) {
                    PermissionX.init(context)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request { allGranted: Boolean, _, _ ->
                            if (allGranted) {
                                // Granted: an empty string lets chooseImage go on to the picker.
                                result.invoke("")
                            } else {
                                result.invoke("部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置")
                            }
                        }
                }
                .showPopupWindow()
        } else {
            result.invoke("")
        }
    }
}
