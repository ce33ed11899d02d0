/*
 * Binds each mail account in a dropdown list to a row that shows its address. The row's selection
 * comes only from the bean's isSelected flag, which sets both the text's selected state and the
 * check mark's visibility.
 */
package com.zl.module.mail.functions.newmail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.MailAccountListBean

/**
 * @Name: AccountListAdapter
 *
 * @Description:邮件账户下拉列表适配器
 *
 */
class AccountListAdapter(context: Context, layoutId: Int, datas: MutableList<MailAccountListBean>) : CommonAdapter<MailAccountListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MailAccountListBean?, position: Int) {
        // A null bean or a null flag counts as not selected, so the text is unselected and the
        // check mark is hidden.
        holder?.getView<TextView>(R.id.txtMailAddr)?.isSelected = bean?.isSelected?:false
        holder?.setVisible(R.id.imgChecked,bean?.isSelected?:false)
        holder?.setText(R.id.txtMailAddr,bean?.emailAddr)
    }

    override fun onClick(v: View?) {
    }
}
