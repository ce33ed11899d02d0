/*
 * Sets up the shared toolbar controls for mail box screens. initToolbar adds a leading button that
 * posts either a close event or an open-main-menu event on EventBus, plus a search button that
 * routes to the search screen with the box type. writeEmail adds a compose button that opens the
 * new-mail route only for a logged-in user with at least one mail account. Neither method does
 * anything when the toolbar is null.
 */
package com.zl.module.mail.functions.box

import android.os.Bundle

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.toolbar.CommonToolbar
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl

import org.greenrobot.eventbus.EventBus

class BoxFragmentDelegate {

    /***********************************************************************************************
     * 1、toolbar初始化（包括侧滑与否，根据type可以进行搜索参数的配置）
     ***********************************************************************************************/
    fun initToolbar(toolbar: CommonToolbar?, type: Int, needback: Boolean = false) {
        toolbar?.run {
            // needback picks both the icon and the event. True gives a back arrow that posts
            // CODE_NEED_CLOSE, and the default false gives the slide-menu icon that posts
            // OPEN_MAIN_MENU.
            if (needback) {
                setCloseResource(R.drawable.ic_black_back)
                setCloseListener {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_NEED_CLOSE))
                }
            } else {
                setCloseResource(R.drawable.mail_ic_slidemenu)
                setCloseListener {
                    EventBus.getDefault().post(BusEvent(EventCode.OPEN_MAIN_MENU))
                }
            }
            // The type captured when the toolbar is set up goes into the bundle under the key
            // "type", so the search screen gets the box it was opened from.
            addImageButton(R.drawable.ic_black_search) {
                val bundle = Bundle().apply {
                    putInt("type", type)
                }
                ARouterUtils.navigation("/mail/search", bundle)
            }
        }
    }

    /***********************************************************************************************
     * 2、撰写邮件按钮初始化
     ***********************************************************************************************/
    fun writeEmail(toolbar: CommonToolbar?, viewModel: BaseViewModel) {
        toolbar?.run {
            addImageButton(R.drawable.mail_ic_newmail) {
                // Login is checked on each tap, not at setup, so the button follows the session as
                // it is at that moment.
                if (!AccountUtils.isLogin()) viewModel.showToast("请先登录")
                else {
                    // An empty allEmail list means no mail account is available, so composing is
                    // blocked with a snackbar instead of opening the editor.
                    when (MailServiceImpl.get().mailAccountMgr.allEmail.isEmpty()) {
                        true -> viewModel.showSnackbar("当前无可用邮箱")
                        false -> {
                            val bundle = Bundle().apply {
                                putBoolean("check", true)
                            }
                            ARouterUtils.navigation("/mail/newmail", bundle)
                        }
                    }
                }
            }
        }
    }
}
