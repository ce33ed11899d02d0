/*
 * Groups a backlog ID, an Int type and a user ID; none has a default, so all three must be passed.
 */
package com.zl.module.common.model

data class TodoPersonSubmitParam(
    var backlogId: String?,
    var type: Int?,
    var userId: String?
)
