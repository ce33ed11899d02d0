package com.zl.module.common.model

/**
 * Text fields default to empty strings, not null; only attachment starts null, meaning no
 * attachment is sent.
 */
data class TodoSubmitBean(
    var title: String? = "",
    var excutor: String? = "",
    var deadline: String? = "",
    var participant: String? = "",
    var remindTime: String? = "",
    var remark: String? = "",
    var attachment: SendAttachmentBean? = null,
)
