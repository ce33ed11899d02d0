/*
 * Title and customer info default to null, while the three non-null strings default to empty.
 */
package com.zl.module.mail.model

data class MailDetailAddrBean(
    var title: String? = null,
    var emailCustomerInfo: MailCustomerInfo? = null,
    var emailAddr: String = "",
    var emailName: String = "",
    var userEmail: String = ""
)
