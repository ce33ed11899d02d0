package com.zl.module.mail.model

/**
 * One page of /blade-custom/tCustLinker/app/page.
 */
data class QueryContactResultBean(
    var current: Int? = 0,
    var pages: Int? = 0,
    var size: Int? = 0,
    var total: Int? = 0,
    var records: List<SimpleContactBean>? = null
)
