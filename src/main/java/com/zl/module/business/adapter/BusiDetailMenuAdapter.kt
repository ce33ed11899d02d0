/*
 * Binds menu entries, showing each name in one text color when the entry is enabled and another
 * when it is disabled.
 */
package com.zl.module.business.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.CustomerDetailMenuBean

class BusiDetailMenuAdapter(context: Context, layoutId: Int, datas: MutableList<CustomerDetailMenuBean>)
    : CommonAdapter<CustomerDetailMenuBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: CustomerDetailMenuBean?, position: Int) {
        holder?.setText(R.id.txtMenu, bean?.name)
        // The !! needs a non-null bean with a non-null enable flag; otherwise binding throws.
        if (bean?.enable!!) {
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.black_2d))
        } else {
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.black_66))
        }
    }

    override fun onClick(v: View?) {
    }

}
