/*
 * Holds an idName and an html string, both nullable and defaulting to empty.
 */
package com.zl.module.mail.model

data class AppendHtml (
    var idName:String? = "",
    var html:String? = ""
)
