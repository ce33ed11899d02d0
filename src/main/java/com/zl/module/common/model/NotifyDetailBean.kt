/*
 * Holds a notification's user name, time, title and content as Serializable, nullable text fields.
 */
package com.zl.module.common.model

import java.io.Serializable

data class NotifyDetailBean(
    var username: String? = "",
    var createTime: String? = "",
    var title: String? = "",
    var content: String? = ""
): Serializable
