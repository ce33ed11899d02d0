/*
 * Holds thirteen nullable fields such as picID, picName, fileGuid and fileSize; none has a
 * default, so every one must be passed.
 */
package com.zl.module.mail.model

data class EmailHtmlpic(
    var corpid: String?,
    var fileGuid: String?,
    var fileSize: String?,
    var id: Int?,
    var lastEditTime: String?,
    var parentID: Int?,
    var picID: Int?,
    var picName: String?,
    var sortID: Int?,
    var state: Int?,
    var status: Int?,
    var temailInfoId: Int?,
    var userID: Int?
)
