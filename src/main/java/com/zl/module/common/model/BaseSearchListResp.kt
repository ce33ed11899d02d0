/*
 * Models one page of generic search results; only total defaults, to 0.
 */
package com.zl.module.common.model

data class BaseSearchListResp<T>(
    var current: Int?,
    var hitCount: Boolean?,
    var pages: Int?,
    var records: List<T>?,
    var searchCount: Boolean?,
    var size: Int?,
    var total: Int? = 0

)
