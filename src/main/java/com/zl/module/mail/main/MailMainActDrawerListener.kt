/*
 * Listens to the mail screen's drawer. While the drawer slides, it pushes the content view
 * sideways. When the drawer opens and no mail accounts are held, it starts an account query in the
 * activity's lifecycle scope.
 */
package com.zl.module.mail.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.rxLifeScope

class MailMainActDrawerListener internal constructor(private val mailMainAct: MailMainAct) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // 以内容view右滑形式 展开侧边栏
        val view = mailMainAct.binding!!.drawerLayout.getChildAt(0)
        // A 300 px wide drawer at offset 0.5 moves the content 150 px, so the content follows the
        // drawer edge.
        view.translationX = drawerView.width * slideOffset
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        if (mailMainAct.mAccountMgr.getAccountList().isEmpty()) {
            mailMainAct.rxLifeScope.launch { mailMainAct.mAccountMgr.queryMailAccount({}, {}) }
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
    }
}
