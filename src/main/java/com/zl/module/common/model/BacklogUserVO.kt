/*
 * Plain data holder linking one user to a backlog item, with finish, delete and type held as
 * nullable integers and every field defaulted so it can be built empty.
 */
package com.zl.module.common.model

data class BacklogUserVO(
        var backlogId: String? = "",
        var createTime: String? = "",
        var createUserId: String? = "",
        var delete: Int? = 0,
        var editTime: String? = "",
        var finish: Int? = 0,
        var finishDate: String? = "",
        var id: String? = "",
        var remindDate: String? = "",
        var type: Int? = 0,
        var userId: String? = "",
        var userName: String? = ""
)
