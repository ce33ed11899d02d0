/*
 * Models one social account tied to a customer as a serializable data class whose fields all
 * default to empty strings, except status, which defaults to 0.
 */
package com.zl.module.common.model

import java.io.Serializable

data class CustomerSocialAccount(
    var corpid: String?="",
    var custid: String?="",
    var id: String?="",
    var linkerId: String?="",
    var social: String?="",
    var socialAccount: String?="",
    var socialType: String?="",
    var status: Int?=0,
    var userid: String?="",
):Serializable
