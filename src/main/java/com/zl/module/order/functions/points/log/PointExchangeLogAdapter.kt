/*
 * Fills each exchange-record row with a combined name, the point quantity and the creation time.
 * The name joins the parent-type and type descriptions, each followed by a hyphen only when
 * present, and then the rule-type description.
 */
package com.zl.module.order.functions.points.log

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.PointLogBean
import com.zl.module.order.R

class PointExchangeLogAdapter(context: Context, layoutId: Int, datas: List<PointLogBean>) :
    CommonAdapter<PointLogBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: PointLogBean?, position: Int) {
        holder?.setText(
            R.id.txtName,
            getStringWithSuffix(bean?.typePidDes) + getStringWithSuffix(bean?.typeIdDes) + bean?.ruleTypeDes
        )
        holder?.setText(R.id.txtPoint, bean?.quantity)
        holder?.setText(R.id.txtTime, bean?.createTime)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Example: typePidDes "A", typeIdDes null and ruleTypeDes "B" give "A-" + "" + "B" = "A-B".
     */
    private fun getStringWithSuffix(str: String?): String {
        return if (str.isNullOrEmpty()) {
            ""
        } else {
            "$str-"
        }
    }
}
