/*
 * Holds the signature fields for an upload and turns them into parameters for one file. check()
 * needs all seven strings to be non-empty. create() does not call check(). It builds an
 * AliCloudUploadParam with the key set to dir plus the file name and success_action_status fixed
 * at "200". It returns null when the file is null or the built parameters fail their own check.
 */
package com.zl.module.common.service.upload.bean

import android.text.TextUtils

import java.io.File

data class AliCloudSignature(
    var accessid: String,
    var callback: String,
    var dir: String, //目录
    var expire: String,
    var host: String, //域名
    var policy: String,
    var signature: String,

    ) {

    fun check(): Boolean {
        return check(accessid, callback, dir, expire, host, policy, signature)
    }

    /**
     * Stops at the first empty item; null and "" both count as empty, and no items gives true.
     */
    private fun check(vararg items: String): Boolean {
        for (i in items.indices) {
            if (TextUtils.isEmpty(items[i])) {
                return false
            }
        }
        return true
    }

    @Suppress("SpellCheckingInspection")
    fun create(file: File?): AliCloudUploadParam? {

        if (file == null) {
            return null
        }

        val name = file.name
        val key = generateKey(file)


        val param = AliCloudUploadParam(
            name = name,
            key = key,
            policy = policy,
            OSSAccessKeyId = accessid,
            success_action_status = "200",
            callback = callback,
            signature = signature,
            file = file
        )
        // This catches empty values copied from this object, such as an empty policy, and returns
        // null instead.
        if (param.check()) {
            return param
        }

        return null
    }

    /**
     * Plain concatenation with no separator: dir "a/b/" with "x.jpg" gives "a/b/x.jpg", but dir
     * "a/b" gives "a/bx.jpg".
     */
    private fun generateKey(file: File): String {

        // 目录 + 文件名
        val fileRul = dir+file.name

        return fileRul
    }
}
