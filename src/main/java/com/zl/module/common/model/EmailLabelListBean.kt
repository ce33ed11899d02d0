/*
 * Holds one email label record as a mutable data class; every field is nullable, so missing values
 * stay null.
 */
package com.zl.module.common.model

data class EmailLabelListBean(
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
)
