/*
 * Holds the record of one uploaded file, with its name, URL, size, creator and owning work order.
 * The isAdd flag is local state only: @Transient keeps it out of Java serialization, and the
 * JSONField settings keep it out of fastjson output and parsing.
 */
package com.zl.module.mail.model

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.zl.module.common.utils.AccountUtils

/**
 * 描述：文件信息
 */
data class FeedbackUploadBean(var createTime: String? = "",
                              var createUserId: Long? = 0,
                              var editTime: String? = "",
                              var fileName: String? = "",
                              var fileSize: String? = "",
                              var fileUrl: String? = "",
                              var id: Long? = 0,
                              var workOrderId: Long? = 0,
                              @Transient
                              @JSONField(serialize = false, deserialize = false)
                              var isAdd: Boolean = false){
    /**
     * TextUtils.isEmpty treats null and "" alike, so this is true only when fileName, fileUrl and
     * fileSize all hold text; a bean left at its "" defaults fails.
     */
    fun check(): Boolean {
        return !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileSize)
    }

    /**
     * Uses none of the receiver's fields and returns a new bean stamped with the current user's
     * id, while id and workOrderId stay 0 and both times stay "".
     */
    fun create(fileName: String, fileUrl: String, size: String): FeedbackUploadBean {
        return FeedbackUploadBean(createUserId = AccountUtils.getUserId(), fileName = fileName, fileSize = size, fileUrl = fileUrl)
    }
}
