/*
 * Shows one message row: a type label, the title, the content in brackets, the time, an unread
 * dot, and a text colour that depends on read state. getTypeStr turns the numeric message type
 * into the bracketed label. Codes that have no branch there get no label at all. Example: type 2,
 * title "A" and content "b" give "【新邮件】A [ b ] ".
 */
package com.zl.module.mail.functions.message_center

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.toSpanned
import com.zl.module.mail.R
import com.zl.module.mail.model.MailMsgListBean

class MailMsgAdapter(context: Context, layoutId: Int, datas: List<MailMsgListBean>) :
    CommonAdapter<MailMsgListBean?>(context, layoutId, datas){
    override fun convert(holder: ViewHolder?, message: MailMsgListBean?, position: Int) {
        // Content is converted with toSpanned and wrapped in brackets only when it is not null or
        // empty; otherwise nothing follows the title.
        holder?.setText(
            R.id.txtName,
            "${getTypeStr(message?.messageType)}${message?.title}${
                if (message?.content.isNullOrEmpty()) "" else {
                    " [ ${message?.content?.toSpanned() ?: "空"} ] " ?: "无标题"
                }
            }"
        )
        holder?.setText(
            R.id.txtTime, message?.createTime ?: ""
        )
        // A null isRead counts as unread, so the dot shows and the text uses the darker colour.
        holder?.setVisible(R.id.unreadTip, message?.isRead != true)
        holder?.setTextColor(
            R.id.txtName,
            if (message?.isRead == true) ContextCompat.getColor(mContext, R.color.gray_8c)
            else ContextCompat.getColor(mContext, R.color.black_2d)
        )
    }

    /**
     * Null input and codes without a branch, such as 1, 4 or anything above 10, all return an
     * empty string.
     */
    private fun getTypeStr(type: Int?): String {
        var typeStr = ""
        if (type == null) return ""
        if (type == -1) {
            typeStr = "【错误】"
        } else if (type == 0) {
            typeStr = "【系统消息】"
        } else if (type == 2) {
            typeStr = "【新邮件】"
        } else if (type == 3) {
            typeStr = "【待处理邮件】"
        } else if (type == 5) {
            typeStr = "【审批】"
        } else if (type == 6) {
            typeStr = "【客户导入通知】"
        } else if (type == 7) {
            typeStr = "【线索导入通知】"
        } else if (type == 8) {
            typeStr = "【邮件】"
        } else if (type == 9) {
            typeStr = "【角色菜单消息】"
        } else if (type == 10) {
            typeStr = "【其他消息】"
        }
        return typeStr
    }

    override fun onClick(v: View?) {
    }
}
