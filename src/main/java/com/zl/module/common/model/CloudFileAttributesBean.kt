/*
 * Serializable data holder with four nullable string fields, all required at construction.
 */
package com.zl.module.common.model

import java.io.Serializable

data class CloudFileAttributesBean(
    var createUser: String?,
    var currentUser: String?,
    var fileSize: String?,
    var userName: String?
) : Serializable
