/*
 * Binds each user signature in a dropdown list to a row that shows its htmlName. The bean's
 * isSelected flag drives both the text's selected state and the check mark.
 */
package com.zl.module.mail.functions.newmail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.UserSignature

/**
 * @Name: MailSignatureAdapter
 *
 * @Description:签名信息下拉列表适配器
 *
 */
class MailSignatureAdapter(context: Context,layoutId: Int, datas: MutableList<UserSignature>) : CommonAdapter<UserSignature>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: UserSignature?, position: Int) {
        holder?.setText(R.id.txtMailAddr,bean?.htmlName)
        // A null bean or a null flag counts as unselected, which also hides the check mark.
        holder?.getView<TextView>(R.id.txtMailAddr)?.isSelected = bean?.isSelected ?: false
        holder?.setVisible(R.id.imgChecked,bean?.isSelected?:false)
    }

    override fun onClick(v: View?) {
    }
}
