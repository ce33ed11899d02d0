/*
 * Holds an upload result's fields, all nullable so any may be absent.
 */
package com.zl.module.common.service.upload.bean

data class AliCloudUploadResult(
    var status: String?,
    var fileKey: String?,
    var fileName: String?,
    var fileSize: String?,
    var url: String?
)
