/*
 * Holds one customer search's filters, paging and ordering as mutable, nullable fields with
 * defaults, so a no-argument instance is already a complete starting query that can be serialized.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * Each id field defaults to an empty string while its paired name field defaults to 全部; paging
 * starts at current 1 with size 20.
 */
data class CustomerQueryParam(
    var attentions: String?="",
    var bussTypes: String?="",
    var bussTypeNames: String?="全部",
    var countryIds: String?="",
    var countryNames: String?="全部",
    var current: Int? = 1,
    var custOwner: Int? = 1,
    var followUserIds: String?="",
    var followUserNames: String?="全部",
    var gradeTypes:String? = "",
    var industryIds : String? = "",
    var industryNames: String?="全部",
    var userIds : String? = "",
    var userNames : String? = "全部",
    var markIds : String? = "",
    var markNames : String? = "全部",
    var orderType: Int? = 1,
    var resourceIds: String? = "",
    var resourceNames: String? = "全部",
    var searchType: Int? = 0,
    var searchWords: String? = "",
    var size: Int? = 20,
    var typeIds: String?="",
    var typeNames: String? = "全部"
):Serializable
