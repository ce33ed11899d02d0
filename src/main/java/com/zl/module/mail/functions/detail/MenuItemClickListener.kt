/*
 * Handles taps in the mail detail's menu grid: it closes the menu dialog, requires login, then
 * dispatches on the id of the tapped grid entry rather than on its position. Most actions are
 * wrapped in the view model's verifyPageMode check; adding a remark and moving the mail are not.
 * Selectors and the move screen are opened through ARouter with a Bundle that carries a
 * SelectorConfig and the mail id.
 */
package com.zl.module.mail.functions.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.core.MailServiceImpl

class MenuItemClickListener(val activity: MailDetailActivity) : MultiItemTypeAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // The menu is dismissed before the login check, so a logged-out tap still closes it.
        if (activity.mMenuDialog != null && activity.mMenuDialog?.isShowing == true) {
            activity.mMenuDialog!!.dismiss()
        }
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }
        // The position indexes getMenuGridList, so the grid must display that same list in the
        // same order. Ids outside 0 to 5 are ignored.
        when (activity.mViewModel.getMenuGridList()[position].id) {
            0 ->
                activity.showRemarkDialog()
            1 -> activity.mViewModel.verifyPageMode {
                activity.showDatePicker()
            }
            2 ->
                activity.mViewModel.verifyPageMode {
                    activity.mViewModel.forwardAsAttachment(activity)
                }
            3 ->
                activity.mViewModel.verifyPageMode(2) {
                    val bundle = Bundle()
                    val config = SelectorConfig(
                        "选择同事",
                        "选择同事邮箱",
                        1,
                        1,
                        "mail_detail",
                        true,
                        ""
                    )

                    // This is null if the detail has not loaded yet, and the null is still put
                    // into the bundle.
                    val emailId = activity.mViewModel.getMailDetail().value?.temailInfoId?.toString()
                    bundle.putString("emailId", emailId)
                    var senderEmailAddr = MailServiceImpl.get().mailAccountMgr.currentAccount()
                    // When the current account is an empty string, the default account is used as
                    // the sender address.
                    if (senderEmailAddr.isEmpty()) {
                        senderEmailAddr = MailServiceImpl.get().mailAccountMgr.defaultAccount()
                    }
                    bundle.putString("senderEmailAddr", senderEmailAddr)
                    bundle.putInt("type", 1)
                    bundle.putSerializable("config", config)
                    ARouterUtils.navigation("/common/user_selector", bundle)
                }
            4 ->
                kotlin.run {
                    val config = SelectorConfig(
                        "移动邮件",
                        "",
                        1,
                        1,
                        "mail_detail",
                        true,
                        ""
                    )
                    val bundle = Bundle()
                    bundle.putString("id", activity.mViewModel.getMailDetail().value?.temailInfoId?.toString())
                    bundle.putSerializable("config", config)
                    ARouterUtils.navigation("/mail/mail_move_selector", bundle)
                }
            5 ->
                activity.mViewModel.verifyPageMode {
                    // Deletion runs only from the confirm button; the cancel button has no
                    // listener.
                    SimpleDialog(activity)
                        .setTitle("")
                        .setMessage("确定删除当前邮件吗")
                        .setLeftButton("取消", null)
                        .setRightButton("确定") { activity.mViewModel.deleteEmail(activity) }
                        .showPopupWindow()
                }

            else -> {}
        }
    }

    /**
     * Long presses are reported as handled and trigger no menu action.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return true
    }
}
