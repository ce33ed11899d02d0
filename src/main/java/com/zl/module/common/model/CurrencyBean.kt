/*
 * Holds one currency's prices and rates, all as nullable strings; it has no LitePal superclass or
 * column annotations.
 */
package com.zl.module.common.model

/**
 * No property has a default, so all nineteen values must be passed when constructing one.
 */
data class CurrencyBean(
    var cashBuyPrice: String?,
    var cashSalePrice: String?,
    var corpid: String?,
    var createName: String?,
    var createTime: String?,
    var currencyEname: String?,
    var currencyName: String?,
    var editName: String?,
    var editTime: String?,
    var exchangeBuyPrice: String?,
    var exchangeSalePrice: String?,
    var id: Int?,
    var isAuto: String?,
    var rateValue: String?,
    var rateValueAuto: String?,
    var rateValueManual: String?,
    var sort: Int?,
    var status: Int?,
    var symbol: String?
)
