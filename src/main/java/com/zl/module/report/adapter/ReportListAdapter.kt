package com.zl.module.report.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.todo.R
import com.zl.module.todo.R.id as ViewId

class ReportListAdapter(
        context: Context, layoutId: Int, datas: List<ReportListBean?>?
) : CommonAdapter<ReportListBean>(context, layoutId, datas) {

    var isInDelete = false

    override fun convert(holder: ViewHolder?, bean: ReportListBean?, position: Int) {
        holder ?: return
        holder.setText(ViewId.txtTitle, bean?.reportTitle)
        holder.setText(ViewId.txtTime, DateUtil.getShowTime(bean?.createTime))
        holder.setVisible(ViewId.unreadTip, bean?.read == 0)

        holder.setVisible(ViewId.imgCheck, isInDelete)
        holder.setImageResource(ViewId.imgCheck, if (bean?.isSelect == true) R.drawable.ic_circle_checked else R.drawable.ic_circle_normal)
    }

    override fun onClick(v: View?) {
    }
}
