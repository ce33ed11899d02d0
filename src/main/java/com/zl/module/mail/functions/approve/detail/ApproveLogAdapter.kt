/*
 * Renders an approval history list: CommonAdapter calls convert once per ApproveLogBean, and each
 * row gets the log entry's text plus its creation time.
 */
package com.zl.module.mail.functions.approve.detail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.ApproveLogBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R

class ApproveLogAdapter(context: Context, layoutId: Int, datas: List<ApproveLogBean>) :
    CommonAdapter<ApproveLogBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: ApproveLogBean?, position: Int) {
        holder?.apply {
            setText(R.id.txtLog, bean?.content)
            // createTime is formatted by DateUtil.getShowTime before display, and a null item
            // passes null into that helper.
            setText(R.id.txtTime, DateUtil.getShowTime(bean?.createTime))
        }
    }

    override fun onClick(v: View?) {

    }
}
