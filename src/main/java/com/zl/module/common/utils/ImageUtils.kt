/*
 * Image helpers. saveImage downloads a URL into the public Pictures directory through RxHttp and
 * suspends until the download finishes. The other two functions convert between Bitmap and Base64
 * text by way of JPEG bytes.
 */
package com.zl.module.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import rxhttp.RxHttp
import rxhttp.toAppendDownload

object ImageUtils {


    suspend fun saveImage(context: Context, url: String): String {
        // The name is everything after the last "/", including any query string; a URL ending in
        // "/" gives an empty name.
        val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)

        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!path.exists()) {
            path.mkdirs()
        }
        val folder = File(path, "")//保存图片地址
        //获取项目在保存的图片目录
        val rootDir = folder.path + File.separator
        //最终图片下载的地址 + 文件名
        val downloadPath = rootDir + fileName
        // Nothing here catches errors, so download failures reach the caller as exceptions from
        // await.
        val result = RxHttp.get(url).toAppendDownload(downloadPath).await()

        return result

    }

    //convert bitmap to base64
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // A null bitmap yields null.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // JPEG at quality 100 drops any alpha channel. Base64.DEFAULT also inserts line
                // breaks into the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()

                val bitmapBytes: ByteArray = baos.toByteArray()
                result =
                    Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    //base64 to bitmap
    fun base64ToBitmap(base64Data: String?): Bitmap? {

        // Malformed Base64 makes decode throw IllegalArgumentException. Bytes that are not a
        // decodable image make decodeByteArray return null.
        val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

}
