/*
 * Holds one cloud file or folder entry as a mutable, Java-serializable record, whose children list
 * nests entries of the same type into a tree.
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field except isSelected is nullable and has no default, so callers must pass each one;
 * isSelected starts false, and fastjson leaves it out when writing JSON.
 */
data class CloudFileBean(
    var attributes: CloudFileAttributesBean?,
    var children: MutableList<CloudFileBean>?,
    var disabled: Boolean?,
    var fileExt: String?,
    var fileId: String?,
    var folderName: String?,
    var icon: String?,
    var id: String?,
    var index: String?,
    var isfile: String?,
    var isshare: Boolean?,
    var list: List<Any?>?,
    var open: Boolean?,
    var parentDir: String?,
    var pid: String?,
    var previewUrl: String?,
    var size: String?,
    var sort: String?,
    var state: String?,
    var text: String?,
    var type: String?,
    var uploadTime: String?,
    var url: String?,
    var value: String?,
    //多选标识
    @JSONField(serialize = false)
    var isSelected: Boolean = false
):Serializable
