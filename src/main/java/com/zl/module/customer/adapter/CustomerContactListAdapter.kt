/*
 * List adapter that fills each contact row with the bean's name and number in txtName and
 * txtNumber, while the click callback required by the base adapter does nothing.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.customer.R
import com.zl.module.customer.model.CustomerContactListBean

class CustomerContactListAdapter(context: Context, layoutId: Int, datas: List<CustomerContactListBean>) : CommonAdapter<CustomerContactListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: CustomerContactListBean?, position: Int) {
        holder?.setText(R.id.txtName, bean?.name)
        holder?.setText(R.id.txtNumber, bean?.number)
    }

    override fun onClick(p0: View?) {
    }
}
