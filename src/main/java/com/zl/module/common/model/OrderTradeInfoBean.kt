/*
 * Holds one order's trade details as a mutable record: customer and contact, receiver, shipping
 * ports and period, clauses, amounts and costs, and lists of extra and purchase entries.
 */
package com.zl.module.common.model

/**
 * Every property is nullable with no default, so a direct constructor call must pass each one,
 * even as null. Amounts and costs are Strings, not numbers, and the three list fields hold untyped
 * Any? items, so callers convert or cast them. Equality and copy cover all properties.
 */
data class OrderTradeInfoBean(
    var bankInfo: String?,
    var createTime: String?,
    var custAddr: String?,
    var custLinkerDtos: List<Any?>?,
    var custName: String?,
    var custTelFax: String?,
    var editTime: String?,
    var extraAmount: String?,
    var extraCosts: String?,
    var extraDtos: List<Any?>?,
    var extraNames: String?,
    var extraSymbols: String?,
    var foreignExchangeDesc: String?,
    var foreignExchangeType: String?,
    var foreignExchangeTypeName: String?,
    var id: Int?,
    var insureDesc: String?,
    var linkerEmail: String?,
    var linkerName: String?,
    var linkerPosition: String?,
    var linkerTel: String?,
    var moreLess: String?,
    var orderAmount: String?,
    var orderClause: String?,
    var orderCost: String?,
    var orderId: Int?,
    var packageDesc: String?,
    var priceClauseDesc: String?,
    var productAmount: String?,
    var productCost: String?,
    var purchaseAmount: String?,
    var purchaseCosts: String?,
    var purchaseDtos: List<Any?>?,
    var purchaseNames: String?,
    var purchaseSymbols: String?,
    var purposePort: String?,
    var receiverName: String?,
    var receiverTel: String?,
    var recevierAddr: String?,
    var recevierEmail: String?,
    var shipmentPeriod: String?,
    var shipmentPeriodDesc: String?,
    var shipmentPort: String?,
    var shippingMark: String?,
    var status: Int?,
    var transType: String?,
    var transTypeName: String?,
    var valuationClause: String?,
    var valuationClauseName: String?
)
