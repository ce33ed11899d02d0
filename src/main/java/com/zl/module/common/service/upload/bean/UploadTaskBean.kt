package com.zl.module.common.service.upload.bean

import com.zl.module.common.service.upload.callback.UploadCallback

import java.io.File

/**
 * 上传任务信息
 */
data class UploadTaskBean(
    val taskId: Long,
    val sourceFile: File? = null,
    val sourceFilePath: String? = "",
    val callback: UploadCallback? = null
)
