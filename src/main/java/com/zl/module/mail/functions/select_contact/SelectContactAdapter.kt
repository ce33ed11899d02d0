/*
 * Binds each contact to a list row, showing its full name and email and a checked or default
 * checkbox icon depending on isSelected; a null bean gets the default icon. Clicks are ignored
 * because the onClick override is empty.
 */
package com.zl.module.mail.functions.select_contact

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.SimpleContactBean

class SelectContactAdapter(context: Context,layoutId:Int,datas:List<SimpleContactBean>):
    CommonAdapter<SimpleContactBean>(context,layoutId,datas) {
    override fun convert(holder: ViewHolder?, bean: SimpleContactBean?, position: Int) {
        holder?.let {
            it.setText(R.id.txtNickName,bean?.fullname)
            it.setText(R.id.txtMailAddr,bean?.email)
            it.setImageResource(R.id.imgCheck,if (bean?.isSelected==true) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        }
    }

    override fun onClick(v: View?) {
    }
}
