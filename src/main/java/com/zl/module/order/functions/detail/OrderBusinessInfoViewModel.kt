/*
 * Turns the first trade entry of an order detail into 23 rows, two of them section headers, for
 * the business info list. Amounts are formatted with the order's currency name, and each row gets
 * its own clickable flag. When no trade entry exists, it returns 23 rows with empty text instead.
 * clickEnable sets the click flag and getMoneyFormat builds the amount strings; the fragment reads
 * the click flag to decide whether a tap opens a dialog.
 */
package com.zl.module.order.functions.detail

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.model.OrderListBean

/**
 * Holds no state. Each createList call builds a fresh list from its argument alone, so it can be
 * called again for every emitted detail.
 */
class OrderBusinessInfoViewModel :BaseViewModel(){

    fun createList(orderDetail: OrderListBean?) :List<DetailItemBean<String>>{
        // The elvis return covers three cases: a null detail, a null tradeList and an empty
        // tradeList. All three produce the empty placeholder rows. Trade entries after the first
        // are never read.
        val tradeInfo = orderDetail?.tradeList?.firstOrNull() ?: return mutableListOf(
            DetailItemBean<String>("", "费用信息", "", null, "", true),
            DetailItemBean<String>("", "采购附加费用总金额：", "", null, ""),
            DetailItemBean<String>("", "销售附加费用总金额：", "", null, ""),
            DetailItemBean<String>("", "产品总成本：", "", null, ""),
            DetailItemBean<String>("", "订单总额：", "", null, ""),
            DetailItemBean<String>("", "收汇方式：", "", null, ""),
            DetailItemBean<String>("", "价格条款说明：", "", null, "",clickable = true),
            DetailItemBean<String>("", "收汇方式说明：", "", null, ""),
            DetailItemBean<String>("", "银行信息：", "", null, ""),
            DetailItemBean<String>("", "订单条款：", "", null, ""),
            DetailItemBean<String>("", "货运信息", "", null, "", true),
            DetailItemBean<String>("", "装运期限：", "", null, ""),
            DetailItemBean<String>("", "装运港口：", "", null, ""),
            DetailItemBean<String>("", "目的港口：", "", null, ""),
            DetailItemBean<String>("", "装运期限说明：", "", null, ""),
            DetailItemBean<String>("", "溢短装：", "", null, ""),
            DetailItemBean<String>("", "包装说明：", "", null, ""),
            DetailItemBean<String>("", "唛头：", "", null, ""),
            DetailItemBean<String>("", "货物运输方式：", "", null, ""),
            DetailItemBean<String>("", "收货人姓名：", "", null, ""),
            DetailItemBean<String>("", "收货人电话：", "", null, ""),
            DetailItemBean<String>("", "收货人邮箱：", "", null, ""),
            DetailItemBean<String>("", "收货人地址：", "", null, ""))
        // Reaching this line means orderDetail is non-null, because a null detail already returned
        // above. currencyName may still be null, which getMoneyFormat treats as no suffix.
        val currencyName = orderDetail.currencyName
        // Most text rows here set clickable through clickEnable, so a null or short value stays
        // unclickable. For example, a 17-character packaging description gives false and an
        // 18-character one gives true. The four amount rows and the receiver name, phone and email
        // rows pass no clickable argument.
        return mutableListOf<DetailItemBean<String>>(
            DetailItemBean("", "费用信息", "", null, "", true),
            DetailItemBean("", "采购附加费用总金额：", getMoneyFormat(tradeInfo.purchaseAmount,currencyName), null, ""),
            DetailItemBean("", "销售附加费用总金额：", getMoneyFormat(tradeInfo.extraAmount,currencyName), null, ""),
            DetailItemBean("", "产品总成本：", getMoneyFormat(tradeInfo.productAmount,currencyName), null, ""),
            DetailItemBean("", "订单销售总额：", getMoneyFormat(tradeInfo.orderAmount,currencyName), null, ""),
            DetailItemBean("", "价格条款说明：", tradeInfo.priceClauseDesc?:"", null, "",
                clickable = clickEnable(tradeInfo.priceClauseDesc)),
            DetailItemBean("", "收汇方式：", tradeInfo.foreignExchangeTypeName?:"", null, ""),
            DetailItemBean("", "收汇方式说明：", tradeInfo.foreignExchangeDesc?:"", null, "",clickable = clickEnable(
                tradeInfo.foreignExchangeDesc)),
            DetailItemBean("", "银行信息：", tradeInfo.bankInfo?:"", null, "",clickable = clickEnable
                (tradeInfo.bankInfo)),
            DetailItemBean("", "订单条款：", tradeInfo.orderClause?:"", null, "",clickable = clickEnable
                (tradeInfo.orderClause)),

            DetailItemBean("", "货运信息", "", null, "", true),
            DetailItemBean("", "装运期限：", tradeInfo.shipmentPeriod?:"", null, "",clickable = clickEnable
                (tradeInfo.shipmentPeriod)),
            DetailItemBean("", "装运港口：", tradeInfo.shipmentPort?:"", null, "",clickable = clickEnable
                (tradeInfo.shipmentPort)),
            DetailItemBean("", "目的港口：", tradeInfo.purposePort?:"", null, "",clickable = clickEnable
                (tradeInfo.purposePort)),
            DetailItemBean("", "装运期限说明：", tradeInfo.shipmentPeriodDesc?:"", null, "",clickable = clickEnable
                (tradeInfo.shipmentPeriodDesc)),
            DetailItemBean("", "溢短装：", tradeInfo.moreLess?:"", null, "",
                clickable = clickEnable(tradeInfo.moreLess)),
            DetailItemBean("", "包装说明：", tradeInfo.packageDesc?:"", null, "",clickable = clickEnable
                (tradeInfo.packageDesc)),
            DetailItemBean("", "唛头：", tradeInfo.shippingMark?:"", null, "",clickable = clickEnable
                (tradeInfo.shippingMark)),
            DetailItemBean("", "货物运输方式：", tradeInfo.transTypeName?:"", null, "",clickable = clickEnable
                (tradeInfo.transTypeName)),
            DetailItemBean("", "收货人姓名：", tradeInfo.receiverName?:"", null, ""),
            DetailItemBean("", "收货人电话：", tradeInfo.receiverTel?:"", null, ""),
            DetailItemBean("", "收货人邮箱：", tradeInfo.recevierEmail?:"", null, ""),
            DetailItemBean("", "收货人地址：", tradeInfo.recevierAddr?:"", null, "",clickable = clickEnable
                (tradeInfo.recevierAddr)))

    }

    // Only values longer than 17 characters are clickable
    fun clickEnable(value:String?)= value?.run { this.length > 17} ?: false

    /**
     * Appends the unit directly with no separator: amount 1200.50 and unit USD give 1200.50USD. A
     * null unit gives just 1200.50, and a null amount gives an empty string even when a unit
     * exists.
     */
    private fun getMoneyFormat(amount: String?, unit: String?) =
        amount?.run {  amount + (unit ?: "") } ?: ""

}
