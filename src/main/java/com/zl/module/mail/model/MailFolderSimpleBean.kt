/*
 * Holds an integer id, text and a selected flag, each with a default value.
 */
package com.zl.module.mail.model

data class MailFolderSimpleBean(
        var id: Int = 0,
        var text: String = "",
        var isSelected: Boolean = false

)
