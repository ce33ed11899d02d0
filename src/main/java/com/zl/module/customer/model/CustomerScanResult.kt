/*
 * Serializable holder for a scan's log id, word results and count.
 */
package com.zl.module.customer.model

import java.io.Serializable

data class CustomerScanResult(
    var logid: String?,
    var words_result: WordsResult?,
    var words_result_num: Int?
) : Serializable
