/*
 * Binds one order row: title, order number, formatted creation time, comma-joined customer names,
 * amount with currency, and a status badge whose text and colours follow the order status code. A
 * null bean does not stop binding; each field falls back to empty text or to text built from
 * nulls.
 */
package com.zl.module.mail.functions.overview.list.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R

class OverviewOrderAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<OrderListBean>
) : CommonAdapter<OrderListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: OrderListBean?, position: Int) {
        holder ?: return

        holder.setText(R.id.txtTitle, bean?.orderName ?: "")
        holder.setText(R.id.txtOrderId, bean?.orderNo)
        holder.setText(R.id.txtCreateTime, DateUtil.getShowTime(bean?.createTime))
        // Appends each trade's custName plus a comma, then drops the final comma. For example,
        // names A and B give "A,B". A null or empty trade list leaves "", and a null custName
        // shows up as "null".
        var customer = ""
        bean?.tradeList?.forEach {
            customer += it.custName + ","
        }
        if (customer.endsWith(",")) {
            customer = customer.substring(0, customer.length - 1)
        }
        holder.setText(R.id.txtCustomerFrom, customer)
        // String templates render nulls as text, so a null bean shows "null null" here.
        holder.setText(R.id.txtAmount, "${bean?.orderAmount} ${bean?.currencyEname}")

        var type = ""
        // A null status or any code not listed falls through to the else label.
        when (bean?.orderStatus) {
            "71440" -> type = "草稿"
            "71441" -> type = "已下单"
            "71442" -> type = "待生产"
            "71443" -> type = "生产中"
            "71444" -> type = "生产完成"
            "71445" -> type = "出运完成"
            "71446" -> type = "待收款"
            "71447" -> type = "已收款"
            "71448" -> type = "已作废"
            else -> type = "其他"
        }
        val txtType = holder.getView<RoundTextView>(R.id.txtType)
        holder.setText(R.id.txtType, type)
        // Only codes 71446 and 71447 get their own blue styling; every other status, unknown ones
        // included, gets the gray background and dark text. Colours are set on every bind, so a
        // recycled row never keeps the previous row's badge style.
        if (bean?.orderStatus == "71446") {
            txtType?.delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_ed))
            txtType?.setTextColor(ContextCompat.getColor(mContext, R.color.blue_2a))
        } else if (bean?.orderStatus == "71447") {
            txtType?.delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_2a))
            txtType?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            txtType?.delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_cc))
            txtType?.setTextColor(ContextCompat.getColor(mContext, R.color.black_66))
        }
    }

    override fun onClick(v: View) {

    }
}
