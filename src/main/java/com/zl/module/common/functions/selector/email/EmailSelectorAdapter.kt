/*
 * Binds each email address option to a selector row. The row shows the option's text, shows the
 * check icon only when the option is selected, and colours the text blue when selected and dark
 * otherwise.
 */
package com.zl.module.common.functions.selector.email

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.EmailAddrSelectorBean

class EmailSelectorAdapter(context: Context, layoutId: Int, datas: List<EmailAddrSelectorBean>) : CommonAdapter<EmailAddrSelectorBean>(context, layoutId, datas) {

    override fun onClick(v: View?) {}

    override fun convert(holder: ViewHolder?, bean: EmailAddrSelectorBean?, position: Int) {
        if (holder != null) {
            holder.setText(R.id.txtValue, bean?.text)
            // Because of !!, a null bean throws here, which also lets the lines below read bean
            // without a safe call.
            holder.setVisible(R.id.imgSelectStatus, bean?.isSelected!!)
            if (bean.isSelected) {
                holder.setTextColor(R.id.txtValue, ContextCompat.getColor(mContext, R.color.blue_2a))
            } else {
                holder.setTextColor(R.id.txtValue, ContextCompat.getColor(mContext, R.color.black_2d))
            }
        }
    }
}
