/*
 * Holds one attachment's upload metadata; the @Transient fields track the local upload task and
 * are skipped by fastjson in both directions, while ext derives the extension from fileName.
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField

import kotlin.jvm.Transient

/**
 * 附件上传
 */
data class AttachmentUploadBean(
    var fileGuid: String? = "",
    var fileName: String? = "",
    var fileSize: String? = "",
    var fileUrl: String? = "",
    var picName: String? = "",
    @Transient
    @JSONField(serialize = false, deserialize = false)
    var taskId: Long = 0,
    @Transient
    @JSONField(serialize = false, deserialize = false)
    var uploadStatus: Int = 0,
    @Transient
    @JSONField(serialize = false, deserialize = false)
    var progress: Int = 0,
    @Transient
    @JSONField(serialize = false, deserialize = false)
    var sourcePath: String = "",
    var fromCloud: Boolean = false
) {
    fun create(filename: String, fileUrl: String, size: String): AttachmentUploadBean {
        // Positional call: fileUrl fills both fileGuid and fileUrl, and filename fills both
        // fileName and picName; the receiver's own fields are not used.
        return AttachmentUploadBean(fileUrl, filename, size, fileUrl, filename)
    }

    val ext: String
        get() {
            if (fileName.isNullOrEmpty()) return ""
            // "report.pdf" gives "pdf", while "a." gives "". A name with no dot returns the whole
            // name, because lastIndexOf gives -1 and substring starts at 0.
            return if (fileName!!.endsWith(".")) {
                ""
            } else fileName!!.substring(fileName!!.lastIndexOf(".") + 1)
        }
}
