/*
 * Binds each BusiDetailBean to a list row. The current search keyword in the title and the
 * customer name is wrapped in a blue font tag, and the result is rendered as spanned HTML.
 */
package com.zl.module.business.functions.list

import android.content.Context
import android.view.View
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.toSpanned

class BusiListAdapter(context: Context, layoutId: Int, datas: List<BusiDetailBean>) :
    CommonAdapter<BusiDetailBean?>(context, layoutId, datas) {

    /**
     * Matching is exact and case-sensitive, because String.replace defaults to ignoreCase false.
     */
    private var keywords = ""

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    override fun convert(holder: ViewHolder?, bean: BusiDetailBean?, position: Int) {
        // Newlines are removed first, then every occurrence of the keyword is wrapped; a null name
        // shows as empty text.
        holder?.setText(R.id.txtTitle, bean?.opportunityName?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")?.toSpanned() ?: "")
        holder?.setText(R.id.txtCustomerName, bean?.custName?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")?.toSpanned() ?: "")
        // Amount and currency are joined with no separator; a null field prints as the text null.
        holder?.setText(R.id.txtAmount, "${bean?.salesAmount}${bean?.currencyName}")
        holder?.setText(R.id.txtDynamic, bean?.followUpRecord)
        // The type badge is hidden when the type name is null or empty.
        holder?.setVisible(R.id.txtType, !bean?.opportunityTypeName.isNullOrEmpty())
        holder?.getView<RoundTextView>(R.id.txtType)?.text = bean?.opportunityTypeName
        val dateTime = bean?.createTime ?: ""
        // A missing creation time is passed as an empty string to the date-only formatter.
        holder?.setText(R.id.txtCreateTime, DateUtil.formatTime("yyyy-MM-dd", dateTime))
    }

    override fun onClick(v: View?) {}

}
