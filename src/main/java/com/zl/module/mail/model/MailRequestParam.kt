/*
 * Builds the query for a mail list request. The type field is kept out of JSON in both directions
 * and only steers create, which resets paging and filters and then picks boxId and flags for that
 * type.
 */
package com.zl.module.mail.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 邮箱列表请求参数
 */
data class MailRequestParam(
    //用于标识请求的是哪种类型
    @JSONField(serialize = false, deserialize = false)
    var type: Int? = 1,
    //收件箱类型
    var boxId: String? = "",
    //是否显示已阅信件
    var finish: String? = "",
    //未读已读
    var unread: String? = "",
    //当前页
    var current: Int? = 1,
    //每页大小
    var size: Int? = 30,
    //搜索查询
    var query: String? = "",
    //搜索类型
    var searchType: Int? = 0,
    //企业邮箱账号
    var emailAddress: String? = "",
    //员工邮箱账户
    var userEmailList: List<String>? = null,
    //归档文件夹ID
    var archiveFolderId: String? = ""
) {
    /**
     * Changes this instance in place and returns it, so set type before calling.
     */
    fun create(email: String): MailRequestParam {
        this.finish = ""
        this.unread = ""
        this.current = 1
        this.emailAddress = email
        // Type 4, any unlisted value and null leave boxId as it was. For example, type 3 gives
        // boxId "0" with unread "1".
        when (type) {
            1 -> boxId = "0"
            2 -> {
                boxId = ""
                finish = "1"
            }

            3 -> {
                boxId = "0"
                unread = "1"
            }

            5 -> {
                boxId = "2"
            }

            6 -> {
                boxId = "3"
            }

            7 -> {
                boxId = "4"
            }

            8 -> {
                boxId = "5"
            }
        }
        return this
    }
}
