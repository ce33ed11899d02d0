/*
 * Menu adapter that shows each menu name and colours it by state, black_2d when enabled and
 * black_66 when not, while the row click callback does nothing.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.CustomerDetailMenuBean
import com.zl.module.customer.R

class CustomerDetailMenuAdapter(context: Context, layoutId: Int, datas: List<CustomerDetailMenuBean>) : CommonAdapter<CustomerDetailMenuBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: CustomerDetailMenuBean?, position: Int) {
        holder?.setText(R.id.txtMenu, bean?.name)
        // enable must be non-null here, because the !! operator throws when the bean or its flag
        // is null.
        if (bean?.enable!!) {
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.black_2d))
        } else {
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.black_66))
        }
    }

    override fun onClick(p0: View?) {

    }
}
