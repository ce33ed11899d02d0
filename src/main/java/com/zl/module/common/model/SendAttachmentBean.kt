/*
 * Holds one mail attachment's record. Plain fields travel through JSON, while taskId,
 * uploadStatus, progress and sourcePath are JVM-transient and skipped by fastjson in both
 * directions, so they stay local.
 */
package com.zl.module.common.model

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.zl.module.common.utils.AccountUtils
import java.io.Serializable

data class SendAttachmentBean(
    var corpid: String? = "",
    var fileGuid: String? = "",
    var fileSize: String? = "",
    var id: String? = "",
    var lastEditTime: String? = "",
    var parentID: String? = "",
    var picID: String? = "",
    var picName: String? = "",
    var sortID: String? = "",
    var state: String? = "",
    var status: String? = "",
    var temailInfoId: String? = "",
    var userID: String = "",
    @field:Transient @JSONField(deserialize = false, serialize = false) var taskId: Long = 0,
    @field:Transient @JSONField(deserialize = false, serialize = false) var uploadStatus: Int = 0,
    @field:Transient @JSONField(deserialize = false, serialize = false) var progress: Int = 0,
    @field:Transient @JSONField(deserialize = false, serialize = false)
    var sourcePath: String = "", // 选择的路径

    /**
     * 附件是否来自云盘
     */
    var fromCloud: Boolean = false,
) : Serializable {
    /**
     * 检查数据完整性
     */
    fun check(): Boolean {
        // Valid only with a name and a file GUID, and size may be empty only for cloud
        // attachments; e.g. picName "a.pdf" with fileGuid set and fileSize "" passes only when
        // fromCloud is true.
        return (!TextUtils.isEmpty(picName) // 名称
                && !TextUtils.isEmpty(fileGuid) // url
                && (fromCloud || !TextUtils.isEmpty(fileSize)) )// 大小
    }

    /**
     * 构建普通附件
     */
    fun create(filename: String, fileUrl : String, size: String): SendAttachmentBean {
        // Ignores this instance and returns a new bean with fromCloud left false, so check() on it
        // also needs a non-empty size; userID is taken from AccountUtils as text.
        return SendAttachmentBean(picName = filename, fileGuid = fileUrl, fileSize = size, userID = AccountUtils.getUserId().toString())
    }
}
