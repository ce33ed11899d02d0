package com.zl.module.mail.model

import com.alibaba.fastjson.annotation.JSONField
import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

/**
 * {
"attributes": null,
"disabled": false,
"fileExt": "",
"fileId": "",
"folderName": "田园春色",
"icon": "",
"id": "33AC1972E64E44A9A7F53E0EF8D4C6C6",
"index": "",
"isfile": "0",
"isshare": false,
"list": [],
"open": false,
"parentDir": "0",
"pid": "0",
"previewUrl": "",
"size": 0,
"sort": "3",
"state": "0",
"text": "田园春色",
"type": "文件夹",
"uploadTime": "2020-09-11 17:16:19",
"url": "",
"value": "33AC1972E64E44A9A7F53E0EF8D4C6C6"
}
 */
data class MailFolderBean(
        var attributes: Any?,
        var disabled: Boolean?,
        var fileExt: String?,
        var fileId: String?,
        var folderName: String?,
        var icon: String?,
        @TreeNodeId var id: String?,
        var index: String?,
        var isfile: String?,
        var isshare: Boolean?,
        var list: List<Any>?,
        @JSONField(name = "open") var isOpen: Boolean?,
        var parentDir: String?,
        @TreeNodePid var pid: String?,
        var previewUrl: String?,
        var size: Int?,
        var sort: String?,
        var state: String?,
        @TreeNodeLabel var text: String?,
        var type: String?,
        var uploadTime : String?,
        var url: String?,
        var value : String?,
        var children: MutableList<MailFolderBean>? = null
)
