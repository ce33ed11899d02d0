package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 客户附件
 */

data class CustomerAttachmentBean (
    var fileGuid: String? = null,
    var fileName: String? = null,
    var fileSize: String? = null,
    var picName: String? = null,
    @JSONField(serialize = false, deserialize = false)
    var localPath: String? = ""
)
