/*
 * Makes an existing file visible in the device gallery. It returns false for an empty mimeType or
 * a missing file. Below Android 10 it asks the system to scan the file where it lies. From Android
 * 10 on, it inserts a new MediaStore image row under DCIM/<package name> and copies the file's
 * bytes into it.
 */
package com.zl.module.common.utils

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

import java.io.File

/**
 * Description:文件刷新
 */
object FileScanUtils {

    /**
     * 根据mimeType和文件信息，刷新图库。
     */
    fun refreshGallery(mimeType: String, file: File?): Boolean {
        if (mimeType.isEmpty() || file == null || !file.exists()) return false

        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                FileUtils.notifySystemToScan(file)
            }
            else -> {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // Uses the external images collection when storage is mounted, and the internal
                // one otherwise.
                val externalUri: Uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
                values.put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    //存放在相机目录下
                    Environment.DIRECTORY_DCIM + "/" + Utils.getApp().packageName
                )
                // A null insert result or a null output stream ends with false. The original file
                // stays where it is, since it is copied, not moved.
                val saveUri = Utils.getApp().contentResolver.insert(externalUri, values)
                    ?: return false
                Utils.getApp().contentResolver.openOutputStream(saveUri)?.use { out ->
                    file.inputStream().use { it.copyTo(out) }
                } ?: return false
            }
        }
        return true
    }

}
