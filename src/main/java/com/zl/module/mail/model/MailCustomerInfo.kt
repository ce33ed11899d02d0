/*
 * Holds five nullable fields without defaults, so every constructor call must supply each.
 */
package com.zl.module.mail.model

data class MailCustomerInfo(
    var custid: String?,
    var email: String?,
    var id: String?,
    var linker: String?,
    var type: Int?
)
