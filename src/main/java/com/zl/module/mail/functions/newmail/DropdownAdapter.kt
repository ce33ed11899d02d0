/*
 * Shows recipient suggestions as rows of a name and an address. The name comes from linkMan
 * through formatStr, which keeps the text before the first opening parenthesis.
 */
package com.zl.module.mail.functions.newmail

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.NearestContact

/**
 * @Name: DropdownAdapter
 *
 * @Description:收件人候选人下拉列表适配器
 *
 */
class DropdownAdapter(context: Context, layoutId: Int, datas: MutableList<NearestContact>) : CommonAdapter<NearestContact>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: NearestContact?, position: Int) {
        holder?.setText(R.id.txtName,formatStr(bean?.linkMan))
        holder?.setText(R.id.txtMailAddr,bean?.email)
    }

    override fun onClick(v: View?) {
    }

    /**
     * 解析邮件链接人数据
     *
     * @param email
     *            邮件链接人数据(格式:名称(邮箱地址))
     * @return 解析后的链接人名称
     */
    fun formatStr(email: String?): String? {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(email)) {
            return ""
        }
        return if (email?.contains('(') == true) {
            // For example, Name(addr) gives Name. Text without a parenthesis is returned
            // unchanged.
            email.substring(0, email.indexOf("("))
        } else email

    }
}
