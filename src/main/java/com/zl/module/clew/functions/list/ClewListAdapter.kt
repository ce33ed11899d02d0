/*
 * Binds each lead to a list row. Title and company name have newlines removed and every occurrence
 * of keywords wrapped in a blue font tag before conversion to Spanned; the other fields are set as
 * plain text.
 */
package com.zl.module.clew.functions.list

import android.content.Context
import android.text.Spanned
import android.view.View
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.clew.R
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.toSpanned

class ClewListAdapter(context: Context, layoutId: Int, datas: List<ClewListBean>) :
    CommonAdapter<ClewListBean>(context, layoutId, datas) {

    override fun onClick(v: View) {
    }

    /**
     * Search term to highlight; convert reads it on each bind, so rows show a new value only once
     * they are rebound.
     */
    var keywords = ""

    override fun convert(holder: ViewHolder?, t: ClewListBean?, position: Int) {
        //线索
        val leadsName: Spanned? = t?.leadsName?.replace("\n", "")
            ?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")
            ?.toSpanned()
        holder?.setText(R.id.txtTitle, leadsName ?: "")
        //线索公司名
        val compName: Spanned? = t?.fullname?.replace("\n", "")
            ?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")
            ?.toSpanned()
        holder?.setText(R.id.txtCompanyName, compName ?: "")
        //线索来源
        holder?.setText(R.id.txtFrom, t?.resource)
        //几天未跟进
        holder?.setText(R.id.txtUnfollowDays, "${t?.noContactDays ?: 0}天未跟进")
        // Hidden only when noContactDays is exactly 0; a null count stays visible and the line
        // above renders it as "0天未跟进".
        holder?.setVisible(R.id.txtUnfollowDays, t?.noContactDays == null || t.noContactDays != 0)
        //线索状态
        holder?.getView<RoundTextView>(R.id.txtType)?.text = t?.aiStateName
        //线索创建时间
        holder?.setText(R.id.txtCreateTime, DateUtil.formatTime("yyyy-MM-dd", t?.createTime ?: ""))
    }
}
