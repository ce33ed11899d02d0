/*
 * Binds business-opportunity records to list rows. For each BusiDetailBean, convert fills the
 * title, customer name, amount with currency, follow-up text, a type badge and the creation date.
 * The isAddType flag is fixed at construction and picks one of two badge colour schemes for every
 * row.
 */
package com.zl.module.mail.functions.overview.list.adapter

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R

class OverviewBusiListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<BusiDetailBean>,
    val isAddType: Boolean = false
) : CommonAdapter<BusiDetailBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: BusiDetailBean?, position: Int) {
        holder?.setText(R.id.txtTitle, bean?.opportunityName ?: "")
        holder?.setText(R.id.txtCustomerName, bean?.custName ?: "")
        holder?.setText(R.id.txtAmount, "${bean?.salesAmount}${bean?.currencyName}")
        holder?.setText(R.id.txtDynamic, bean?.followUpRecord)

        val rtvType: RoundTextView? = holder?.getView(R.id.txtType)
        rtvType?.text = bean?.opportunityTypeName
        // Both branches set the background and the text colour, so a row's badge colours depend
        // only on isAddType and never on what the view showed before.
        if (isAddType) {
            rtvType?.delegate?.backgroundColor = ContextCompat.getColor(mContext, R.color.blue_ed)
            rtvType?.setTextColor(ContextCompat.getColor(mContext, R.color.blue_2a))
        } else {
            rtvType?.delegate?.backgroundColor = ContextCompat.getColor(mContext, R.color.blue_2a)
            rtvType?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
        // The badge text is assigned above in every case, but the badge is hidden when the type
        // name is null or empty.
        holder?.setVisible(R.id.txtType, !bean?.opportunityTypeName.isNullOrEmpty())
        // A null createTime is passed as an empty string, and the date is formatted with the
        // yyyy-MM-dd pattern.
        holder?.setText(R.id.txtCreateTime, DateUtil.formatTime("yyyy-MM-dd", bean?.createTime ?: ""))
    }

    override fun onClick(v: View?) {
    }
}
