/*
 * Puts the message beans into a RecyclerView through CommonAdapter; its convert and onClick bodies
 * are empty.
 */
package com.zl.module.mail.functions.message_center

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.model.MailMsgListBean

class MailMessageListAdapter(context: Context, layoutId: Int, datas: List<MailMsgListBean>) :
    CommonAdapter<MailMsgListBean?>(context, layoutId, datas){
    override fun convert(holder: ViewHolder?, bean: MailMsgListBean?, position: Int) {

    }

    override fun onClick(v: View?) {

    }
}
