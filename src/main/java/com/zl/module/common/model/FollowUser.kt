/*
 * Holds a follow user's id and name, and is Serializable for Java serialization.
 */
package com.zl.module.common.model

import java.io.Serializable

data class FollowUser(
    var followUserId: String?,
    var followUserName: String?
) : Serializable
