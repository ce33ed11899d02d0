/*
 * Fills each row of a points log list: the name joins two optional type descriptions with the rule
 * description, while quantity and creation time are shown as given.
 */
package com.zl.module.order.functions.points

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.PointLogBean
import com.zl.module.order.R

class PointLogAdapter(context: Context, layoutId: Int, datas: MutableList<PointLogBean>) :
    CommonAdapter<PointLogBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: PointLogBean?, position: Int) {
        holder?.run {
            setText(
                R.id.txtName,
                getStringWithSuffix(bean?.typePidDes) + getStringWithSuffix(bean?.typeIdDes) + bean?.ruleTypeDes
            )
            setText(R.id.txtPoint, bean?.quantity)
            setText(R.id.txtTime, bean?.createTime)
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Null or empty input gives an empty string, so a missing level adds no stray dash; "A" gives
     * "A-".
     */
    private fun getStringWithSuffix(str: String?) : String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        return "$str-"
    }
}
