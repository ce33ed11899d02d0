package com.zl.module.mail.model

/**
 * A contact of the contact chooser; isSelected is the chooser's own mark.
 */
data class SimpleContactBean(
    var fullname: String? = null,
    var email: String? = null,
    var linker: String? = null,
    var isSelected: Boolean = false
)
