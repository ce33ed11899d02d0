/*
 * Renders one order per row and highlights the current search keyword in the title and order
 * number. The keyword is set separately through setKeywords and is applied the next time a row is
 * bound. Each bind fills the text fields from the bean and maps the numeric status code to a
 * label.
 */
package com.zl.module.order.functions.list

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.toSpanned
import com.zl.module.order.R

class OrderListAdapter(context: Context, layoutId: Int, datas: List<OrderListBean>) :
    CommonAdapter<OrderListBean>(context, layoutId, datas) {

    private var keywords = ""

    /**
     * Only stores the value. Rows already on screen keep their old highlighting until they are
     * bound again, for example after the list is notified of a change.
     */
    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    override fun onClick(v: View?) {}

    override fun convert(holder: ViewHolder?, item: OrderListBean?, position: Int) {
        holder?.let {
            // Newlines are stripped first. Then each occurrence of the keyword is wrapped in a
            // blue font tag, and the result is parsed as HTML. A missing item or name shows an
            // empty title.
            it.setText(R.id.txtTitle,
                item?.orderName?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">${keywords}</font>")
                    ?.toSpanned() ?: "")
            // Same highlighting as the title, but a missing order number passes null to the view
            // rather than an empty string.
            it.setText(R.id.txtOrderId,
                item?.orderNo?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">${keywords}</font>")
                    ?.toSpanned())
            it.setText(R.id.txtCreateTime, DateUtil.getShowTime(item?.createTime))
            // Customer names from the trade list are joined with commas, and a null name
            // contributes an empty entry.
            it.setText(R.id.txtCustomerFrom, item?.tradeList?.joinToString(",") { item -> item.custName ?: "" })
            it.setText(R.id.txtAmount, "${item?.orderAmount} ${item?.currencyEname}")

            // Any code not listed, or a null item, shows the fallback label.
            val type = when (item?.orderStatus) {
                "71440" -> "草稿"
                "71441" -> "已下单"
                "71442" -> "待生产"
                "71443" -> "生产中"
                "71444" -> "生产完成"
                "71445" -> "出运完成"
                "71446" -> "待收尾款"
                "71447" -> "已收尾款"
                "71448" -> "已作废"
                "71449" -> "已完结"
                "71450" -> "已收定金"
                else -> "其他"
            }
            it.setText(R.id.txtType, type)
        }
    }
}
