/*
 * Holds the details of a file attached to a backlog item, with extra fields for local upload
 * tracking that JSON serialization skips; the helpers build a new entry and read the file
 * extension.
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * fastjson skips taskId, uploadStatus, progress and sourcePath in both directions, and they are
 * transient fields; fromCloud has neither mark.
 */
data class BacklogFile(
        var backlogId: String? = "",
        var createTime: String? = "",
        var createUserId: String? = "",
        var editTime: String? = "",
        var fileName: String? = "",
        var fileSize: String? = "",
        var fileUrl: String? = "",
        var id: String? = "",

        //本地动态数据库属性begin
        @Transient
        @JSONField(serialize = false, deserialize = false)  //上传本地文件携带的TaskId
        var taskId: Long = 0,
        @Transient
        @JSONField(serialize = false, deserialize = false)
        var uploadStatus: Int = 0,
        @Transient
        @JSONField(serialize = false, deserialize = false)
        var progress: Int = 0,
        @Transient
        @JSONField(serialize = false, deserialize = false)
        var sourcePath: String = "",
        var fromCloud: Boolean = false    //是否来自云文件
//本地动态数据库属性end
) {
    /**
     * The receiver's own values are ignored; every field other than name, URL and size keeps its
     * default.
     */
    fun create(filename: String, fileUrl: String, size: String): BacklogFile {
        return BacklogFile(fileName = filename, fileSize = size, fileUrl = fileUrl)
    }

    fun getExt(): String {
        return if (fileName.isNullOrEmpty()) ""
        else fileName!!.takeIf { it.endsWith(".").not() }?.let {
            fileName!!.substring(fileName!!.lastIndexOf(".") + 1)
        }.orEmpty()
    }
}
