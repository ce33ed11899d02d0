/*
 * Binds each CustomerListBean to one row of a duplicate-customer list; CommonAdapter calls convert
 * once per displayed position, and convert fills the name, contact, phone, mail, social and owner
 * fields of that row.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.text.Html
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.CustomerListBean
import com.zl.module.customer.R

class DuplicateCustomerListAdapter(context: Context, layoutId: Int, datas: List<CustomerListBean>) :
    CommonAdapter<CustomerListBean>(context, layoutId, datas) {
    private var density = 1.0f

    init {
        // The screen density comes from the context's display metrics once, at construction, and
        // is shared by every row.
        density = context.resources.displayMetrics.density
    }

    override fun convert(holder: ViewHolder?, bean: CustomerListBean?, position: Int) {
        // These fields go through Html.fromHtml, so any markup in the bean's strings shows as
        // styled text and not as literal tags.
        holder?.setText(R.id.txtName, Html.fromHtml(bean?.fullname))
        holder?.setText(R.id.txtContactName, Html.fromHtml(bean?.defaultLinker))
        holder?.setText(R.id.txtContactPhone, Html.fromHtml(bean?.defaultTelFax))
        holder?.setText(R.id.txtMail, Html.fromHtml(bean?.defaultEmail))
        // A null socialAccounts falls back to the "空" placeholder before it is parsed.
        holder?.setText(R.id.txtSocialAccount, Html.fromHtml(bean?.socialAccounts ?: "空"))
        // The owner label is plain text and is not parsed as HTML.
        holder?.setText(R.id.txtBelongsTo, "${bean?.followUserName}的客户")
    }

    override fun onClick(v: View?) {

    }
}
