package com.zl.module.common.model

import java.io.Serializable

/**
 *  描述:       邮箱标签实体模型
 */
data class EmailLabel(
    var corpID: String?,
    var fileGuid: String?,
    var id: Int?,
    var labelColor: String?,
    var labelContent: String?,
    var labelName: String?,
    var lastTime: String?,
    var sortID: String?,
    var state: String?,
    var status: String?,
    var temailLabelId: Int?,
    var userID: String?
) : Serializable
