/*
 * Binds each MailDetailMenuBean to a row of the given layout, putting its icon into imgIcon and
 * its name into txtName.
 */
package com.zl.module.mail.functions.detail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.mail.R

class MailDetailMenuAdapter constructor(
    context: Context,
    layoutId: Int,
    datas: List<MailDetailMenuBean>
) : CommonAdapter<MailDetailMenuBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MailDetailMenuBean?, position: Int) {
        if (null == holder) {
            return
        } else {
            // A null bean falls back to resource id 0 for the icon, while the name is passed on as
            // null.
            holder.setImageResource(R.id.imgIcon, bean?.icon ?: 0)
            holder.setText(R.id.txtName, bean?.name)
        }
    }

    override fun onClick(v: View?) {

    }
}
