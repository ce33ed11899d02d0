/*
 * A menu entry with an id, an Int icon and a name.
 */
package com.zl.module.common.model

/**
 * Only id must be given; icon defaults to 0 and may be null.
 */
data class MailDetailMenuBean(
    val id: Int,
    var icon: Int? = 0,
    var name: String = "",
)
