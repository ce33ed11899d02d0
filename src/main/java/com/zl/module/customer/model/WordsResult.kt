package com.zl.module.customer.model

import java.io.Serializable

/**
 * 识别的返回结果
 */

data class WordsResult(
    var ADDR: List<String>?,
    var COMPANY: List<String>?,
    var FAX: List<String>?,
    var MOBILE: List<String>?,
    var NAME: List<String>?,
    var PC: List<String>?,
    var TEL: List<String>?,
    var TITLE: List<String>?,
    var URL: List<String>?
):Serializable
