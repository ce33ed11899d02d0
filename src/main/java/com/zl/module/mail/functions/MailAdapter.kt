/*
 * Binds one MailListBean to a mail list row. It first fills an empty subject or summary with a
 * placeholder string and picks a contact-type icon. It then fills the account line, which differs
 * for received and sent mail, and sets default visibility for the row's markers. A second pass by
 * bean.type then overrides those defaults for specific lists. Last, the finish and delete buttons
 * get their row position as a tag, and the adapter itself handles their clicks, forwarding them to
 * clickCallBack.
 */
package com.zl.module.mail.functions

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.EmailCustomerVO
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.common.widget.SwipeMenuLayout
import com.zl.module.mail.R
import com.zl.module.mail.model.MailListBean

/**
 * When clickCallBack is null, clicks on the finish and delete buttons do nothing.
 */
class MailAdapter(context: Context?, layoutId: Int,datas: List<MailListBean> ,private val clickCallBack: ClickCallBack?) :
    CommonAdapter<MailListBean>(context, layoutId, datas) {

    /**
     * The general block must run before the type switch, because the switch changes its defaults.
     * Swapping the two would let the defaults wipe out the overrides.
     */
    override fun convert(holder: ViewHolder?, bean: MailListBean?, position: Int) {
        // This writes the placeholder into the bean itself, so the list data keeps it after
        // binding.
        if (TextUtils.isEmpty(bean?.emailSubject)) {
            bean?.emailSubject = mContext.getString(R.string.empty)
        }
        if (TextUtils.isEmpty(bean?.emailSummary)) {
            bean?.emailSummary = mContext.getString(R.string.empty)
        }
        // Zero means no icon. A null customer, or a type outside 1 to 4, keeps zero. For example,
        // type 3 maps to the share icon.
        var userTypeResImgId = 0
        val emailCustomerVO: EmailCustomerVO? = bean?.emailCustomerVO
        when (emailCustomerVO?.type) {
            0 -> {
                userTypeResImgId = 0
            }
            1 -> {
                userTypeResImgId = R.drawable.mail_ic_item_grouped
            }
            2 -> {
                userTypeResImgId = R.drawable.mail_ic_item_colleage
            }
            3 -> {
                userTypeResImgId = R.drawable.mail_ic_item_share
            }
            4 -> {
                userTypeResImgId = R.drawable.mail_ic_item_gonghai
            }
        }
        holder?.let {
            when (bean?.emailType) {
                1 -> { //收件
                    // A positive customer type shows the contact name in place of the raw address.
                    if (bean?.emailCustomerVO?.type!! > 0) {
                        it.setText(R.id.txtMailAccount, bean?.emailCustomerVO?.contactName)
                    } else {
                        it.setText(R.id.txtMailAccount, bean?.senderEmail)
                    }
                }
                0 -> { //发件
                    if (bean?.emailCustomerVO?.type!! > 0) {
                        it.setText(R.id.txtMailAccount, bean?.emailCustomerVO?.contactName)
                    } else {
                        // An empty addressee becomes a fixed placeholder label. Only the first
                        // address of a possibly multi-address field is shown.
                        var addresseeEmail = if(TextUtils.isEmpty(bean?.addresseeEmail)) "(无收件人)" else bean?.addresseeEmail ?: "(无收件人)"
                        it.setText(R.id.txtMailAccount, EmailAddrUtil.getFirstEmailAddr(addresseeEmail))
                    }
                }
            }
            //联系人类型
            it.setVisible(R.id.imgUserType, userTypeResImgId != 0)
            // This runs even when the id is zero. The view is already hidden in that case.
            it.setImageResource(R.id.imgUserType, userTypeResImgId)
            //紧急
            it.setVisible(R.id.imgEmergency, bean?.emaileDelivery == 2)
            //未读邮件标记
            it.setInvisible(R.id.readTip, bean?.readStatus == 0)
            //邮件日期
            it.setText(R.id.txtMailTime, DateUtil.getShowTime(bean?.sendTime))
            //是否有邮件附件
            it.setInvisible(R.id.imgAttachment, bean?.attachmentNumber == 0)
            //邮件是否已回复
            it.setInvisible(R.id.imgReplyState, bean?.emailReply == 0)
            //定时发送图标
            it.setInvisible(R.id.imgTiming, true)
            //待办是否已办图标
            it.setVisible(R.id.btnFinish, false)
            it.setInvisible(R.id.imgTodoState, bean?.finish != 1)
            //邮件主题
            it.setText(R.id.txtMailSubject, bean?.emailSubject)
            //邮件内容
            it.setText(R.id.txtContent, Html.fromHtml(bean?.emailSummary ?: "空"))
            //设置侧滑是否可用
            val swipeMenu = it.getView<SwipeMenuLayout>(R.id.swipeMenu)
            // Swipe is turned off for every row here, so a reused row does not keep swipe from an
            // earlier binding. Types 2, 5 and 8 turn it back on.
            swipeMenu.setEnableSwipe(false)
        }
        when (bean?.type) {
            1 -> {}
            2 -> {
                //日期需要替换成真实提醒时间
                holder?.setText(R.id.txtMailTime, DateUtil.getShowTime(bean?.processTime))
                //判断是否超时
                holder?.setTextColor(R.id.txtMailTime, if (DateUtil.compareDateToNow(bean?.processTime?:"") <= 0) ContextCompat.getColor(mContext, R.color.red_bc) else ContextCompat.getColor(mContext, R.color.gray_8c))
                //显示待办状态图标
                holder?.setInvisible(R.id.imgTodoState, false)
                //显示已办按钮
                holder?.setVisible(R.id.btnFinish, true)
                //显示删除按钮，恢复侧滑
                holder?.setVisible(R.id.btnDelete, true)
                holder?.getView<SwipeMenuLayout>(R.id.swipeMenu)?.setEnableSwipe(true)
                //恢复item效果可用
                holder?.getView<FrameLayout>(R.id.itemLayout)?.stateListAnimator = null
            }
            3, 4 -> {}
            5 /*定时发送*/ -> {
                // The timing icon shows only when emailSendTiming is non-empty. A null or empty
                // value keeps it hidden.
                if (bean?.emailSendTiming.isNullOrEmpty()) {
                    holder?.setInvisible(R.id.imgTiming, true)
                } else {
                    holder?.setInvisible(R.id.imgTiming, false)
                }
                //恢复item效果可用
                holder?.getView<FrameLayout>(R.id.itemLayout)?.stateListAnimator = null
                holder?.getView<SwipeMenuLayout>(R.id.swipeMenu)?.setEnableSwipe(true)
                holder?.setInvisible(R.id.readTip, true)
            }
            6 -> {
                holder?.setInvisible(R.id.readTip, true)
                //发送状态标记
                val sendStatus: Int = bean?.sendStatus ?: 0
                // A null sendStatus counts as 0, so the status icon shows only for an explicit 1.
                if (1 == sendStatus) {
                    holder?.setVisible(R.id.imgSendStatus, true)
                } else {
                    holder?.setVisible(R.id.imgSendStatus, false)
                }
            }
            // This type hides the read marker, the reply icon, the summary and the urgent icon.
            7 -> {
                holder?.setInvisible(R.id.readTip, true)
                holder?.setInvisible(R.id.imgReplyState, true)
                holder?.setVisible(R.id.txtContent, false)
                holder?.setVisible(R.id.imgEmergency, false)
            }
            8 -> {
                holder?.getView<FrameLayout>(R.id.itemLayout)?.stateListAnimator = null
                holder?.getView<SwipeMenuLayout>(R.id.swipeMenu)?.setEnableSwipe(true)
            }
            else -> {}
        }



        //已办按钮
        holder?.getView<TextView>(R.id.btnFinish)?.apply {
            // The position is stored again on every bind, because onClick reads this tag to tell
            // the callback which row was tapped.
            setTag(R.id.position, position)
            setOnClickListener(this@MailAdapter)
        }

        //删除按钮
        holder?.getView<TextView>(R.id.btnDelete)?.apply {
            setTag(R.id.position, position)
            setOnClickListener(this@MailAdapter)
        }
    }

    override fun onClick(v: View?) {
        // This reads back the Int position that convert set as a tag on the clicked view.
        clickCallBack?.onItemViewClick(v!!, (v.getTag(R.id.position) as Int))
    }
}
