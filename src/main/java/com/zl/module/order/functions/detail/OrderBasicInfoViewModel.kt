/*
 * Builds the basic order info rows from an order detail, returning five rows in the same order
 * whether or not a detail is given. Each null order field becomes an empty string, so no row text
 * is ever null.
 */
package com.zl.module.order.functions.detail

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.model.OrderListBean

class OrderBasicInfoViewModel :BaseViewModel(){

    fun createList(orderDetail: OrderListBean?): List<DetailItemBean<String>> {
        // With no detail every row is an empty placeholder, but the customer row is still marked
        // clickable.
        if (orderDetail == null) return mutableListOf(
            DetailItemBean<String>("", "所属客户：", "", null, "", clickable = true),
            DetailItemBean<String>("", "联络人：", "", null, ""),
            DetailItemBean<String>("", "业绩归属人：", "", null, ""),
            DetailItemBean<String>("", "交货日期：", "", null, ""),
            DetailItemBean<String>("", "备注：", "", null, "")
        )
        // The customer and contact rows both carry custId as a string, or an empty string when
        // custId is null; the delivery date row is explicitly not clickable.
        return mutableListOf(
            DetailItemBean<String>("", "所属客户：", orderDetail.custName ?: "", null, orderDetail.custId?.toString() ?: "",clickable = true),
            DetailItemBean<String>("", "联络人：", orderDetail.linkerNames ?: "", null, orderDetail.custId?.toString() ?: "",clickable = true),
            DetailItemBean<String>("", "业绩归属人：", orderDetail.occupantNames ?: "", null, ""),
            DetailItemBean<String>("", "交货日期：", orderDetail.statementDate ?: "", null, "", clickable = false),
            DetailItemBean<String>("", "备注：", orderDetail.remarks ?: "", null, "",clickable = true)
        )
    }
}
