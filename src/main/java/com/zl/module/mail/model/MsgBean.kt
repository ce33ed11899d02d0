package com.zl.module.mail.model

import com.zl.module.common.model.BaseSearchListResp

/**
 * Message centre page: one page of messages and the read/unread counts.
 */
data class MsgBean(
    var page: BaseSearchListResp<MailMsgListBean>? = null,
    var countModel: CountModel? = null
)
