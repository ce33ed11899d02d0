/*
 * Binds each order entry to a row showing its name, its amount prefixed by the currency code, and
 * its status name, which falls back to "其他" when null; onClick ignores taps.
 */
package com.zl.module.business.functions.detail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.OrderListBean

class BusiOrderAdapter(context: Context, layoutId: Int, datas: MutableList<OrderListBean>) :
    CommonAdapter<OrderListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: OrderListBean?, position: Int) {
        holder?.run {
            setText(R.id.txtTitle, bean?.orderName)
            setText(R.id.txtAmount, "金额：${bean?.currencyEname}${bean?.orderAmount}")
            setText(R.id.txtType, bean?.orderStatusName?:"其他")
        }
    }

    override fun onClick(v: View?) {
    }
}
