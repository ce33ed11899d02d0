package com.zl.module.common.model

import java.io.Serializable

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 附件下载
 */
data class AttachmentDownloadInfo(
    @Column
    var filename: String? = "",
    @Column(unique = true)
    var url: String? = "",
    @Column
    var path: String? = "",
    @Column
    var size: String? = "",
    @Column
    var userId: String? = "",
    @Column
    var corpid: String? = "",
    @Column
    var emailAddr: String? = "",
    @Column
    var state: String? = "",
    @Column
    var progress: Int? = 0,
    @Column
    var currentSize: Long? = 0,
    @Column
    var totalSize: Long? = 0,
    @Column
    var status: Int? = 0,
) : LitePalSupport(), Serializable
