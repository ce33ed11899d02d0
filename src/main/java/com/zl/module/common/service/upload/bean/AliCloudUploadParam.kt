/*
 * Carries the form fields for uploading one file, together with the file itself. check() requires
 * each of the seven string fields to be non-empty. A single empty or null string makes it return
 * false.
 */
package com.zl.module.common.service.upload.bean

import android.text.TextUtils

import java.io.File

data class AliCloudUploadParam(
    var name: String,
    var key: String,
    var policy: String,
    var OSSAccessKeyId: String,
    var success_action_status: String,
    var callback: String,
    var signature: String,
    var file: File
) {


    @Suppress("SimplifyBooleanWithConstants")
    fun check(): Boolean {
        return (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(policy)
                && !TextUtils.isEmpty(OSSAccessKeyId)
                && !TextUtils.isEmpty(success_action_status)
                && !TextUtils.isEmpty(callback)
                && !TextUtils.isEmpty(signature)
                &&  file != null)
    }
}
