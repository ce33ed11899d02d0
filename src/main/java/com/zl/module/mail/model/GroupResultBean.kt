/*
 * Describes one node in a nested tree of folders and files that fastjson builds from JSON. Each
 * node can hold nodes of the same type in children, so one parsed root carries the whole tree.
 */
package com.zl.module.mail.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property is nullable and has no default. The JSON key "open" is read into isOpen, and all
 * other keys match the property names. isfile is a String while isshare is a Boolean.
 */
data class GroupResultBean(var children: List<GroupResultBean>?,
                           var disabled: Boolean?,
                           var fileExt: String?,
                           var fileId: String?,
                           var folderName: String?,
                           var icon: String?,
                           var id: String?,
                           var index: String?,
                           var isfile: String?,
                           var isshare: Boolean?,
                           @JSONField(name = "open") var isOpen: Boolean?,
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
                           var value: String?)
