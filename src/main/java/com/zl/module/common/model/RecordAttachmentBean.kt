/*
 * Holds an attachment record whose isAdd flag is skipped by both Java serialization and fastjson,
 * so a round trip leaves it false.
 */
package com.zl.module.common.model

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class RecordAttachmentBean(
        var id: String? = "",
        var operLogId: Long? = 0L,
        var fileName: String? = "",
        var fileUrl: String? = "",
        var createTime: String? = "",
        @Transient
        @JSONField(serialize = false,deserialize = false)
        var isAdd: Boolean = false
): Serializable {

    /**
     * True only when fileName and fileUrl are both non-null and non-empty.
     */
    fun check(): Boolean {
        return !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileUrl)
    }

    /**
     * Uses no state of this instance; every field other than the name and url takes its default.
     */
    fun create(fileName: String, fileUrl: String): RecordAttachmentBean {
        return RecordAttachmentBean(fileName = fileName, fileUrl = fileUrl, isAdd = false)
    }
}
