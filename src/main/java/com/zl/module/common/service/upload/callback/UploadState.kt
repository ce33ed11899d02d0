/*
 * Lists the states an upload task can be in, each paired with an integer code and a display
 * message.
 */
package com.zl.module.common.service.upload.callback

enum class UploadState(val code: Int, var message: String) {
    UPLOAD_UNKNOWN(0, "未知原因"),
    UPLOAD_PREPARE(1, "上传准备中"),
    UPLOAD_ING(2, "正在上传"),
    UPLOAD_SUCCESS(3, "上传成功"),
    UPLOAD_FAIL(4, "上传失败"),
    UPLOAD_CANCEL(5, "取消上传"),
    UPLOAD_ERROR(6, "上传出错"),
    UPLOAD_FILE_NOT_EXISTS(7, "文件不存在,无法上传")
}
