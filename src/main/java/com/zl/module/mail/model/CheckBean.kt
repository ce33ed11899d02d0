/*
 * Requires an Int id; name, desc and result default to empty strings, and state defaults to 0.
 */
package com.zl.module.mail.model

data class CheckBean(
    var id: Int,
    var name: String = "",
    var desc: String = "",
    var result: String = "",
    var state: Int = 0
) {
}
