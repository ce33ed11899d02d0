/*
 * Pairs a mail address with whether it is currently selected.
 */
package com.zl.module.mail.model

data class MailSelectorBean(
    var mail: String,
    var isSelected: Boolean
)
