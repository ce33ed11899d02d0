/*
 * Handles taps on the mail main activity's bottom navigator. Each tap first resets all four tab
 * icons to their normal drawable and hides the content container. The tapped tab then gets its
 * selected icon, a status bar call and a drawer lock mode. Only when it differs from
 * activity.lastClickMenuId does mMainManager show a page in R.id.container. A coroutine in the
 * activity's rxLifeScope makes the container visible again 200 ms later, and the return value
 * reports whether the page switched.
 */
package com.zl.module.mail.main

import android.view.MenuItem
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.rxLifeScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.OverviewFragment
import com.zl.module.mail.functions.personal.PersonalFragment
import com.zl.module.mail.functions.workbench.WorkbenchFragment
import com.zl.module.mail.state.type.LoadSuccess

import kotlinx.coroutines.delay

/**
 * Holds the activity so it can read and write its binding, lastClickMenuId, mMainManager and
 * mAccountMgr on every tap.
 */
internal class MailMainActNavigationListener(val activity: MailMainAct) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var isChanged = false
        // Resetting every icon first leaves only the tapped item's icon selected below; the !!
        // throws if binding is null.
        activity.binding!!.bottomNavigator.menu.findItem(R.id.mail).setIcon(R.drawable.mail_ic_tab_mail_normal)
        activity.binding!!.bottomNavigator.menu.findItem(R.id.workbench).setIcon(R.drawable.mail_ic_tab_crm_normal)
        activity.binding!!.bottomNavigator.menu.findItem(R.id.overview).setIcon(R.drawable.mail_ic_tab_overview_normal)
        activity.binding!!.bottomNavigator.menu.findItem(R.id.personal_center).setIcon(R.drawable.mail_ic_tab_mine_normal)

        // Hidden while the page switches; the coroutine at the end restores visibility even when
        // no branch matches.
        activity.binding?.container?.visibility = View.INVISIBLE

        when (item.itemId) {
            R.id.mail -> {
                activity.checkType()
                item.setIcon(R.drawable.mail_ic_tab_mail_selected)
                activity.adjustStatusBar(true)
                // Tab codes kept in lastClickMenuId are 1 mail, 2 personal, 3 workbench and 4
                // overview. Re-tapping the current tab skips the page switch and leaves isChanged
                // false.
                if (activity.lastClickMenuId != 1) {
                    activity.lastClickMenuId = 1
                    activity.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    // With no last page, index 0 is shown. A last page that is a Personal,
                    // Workbench or Overview fragment shows nothing here; any other last page is
                    // shown again.
                    if (activity.mMainManager?.getLast() == null) {
                        activity.mMainManager?.show(R.id.container, 0)
                    } else if (activity.mMainManager?.getLast() !is PersonalFragment
                        && activity.mMainManager?.getLast() !is WorkbenchFragment
                        && activity.mMainManager?.getLast() !is OverviewFragment
                    ) {
                        // 其他标签页的页面不恢复，只恢复邮件页
                        val container = R.id.container
                        val last = activity.mMainManager?.getLast()
                        activity.mMainManager?.show(container, last)
                    }
                    isChanged = true
                }
                // Runs on every mail tap, re-taps included, while the account is unbound; both
                // result callbacks are empty.
                if (!activity.mAccountMgr.isBind()) {
                    //绑定邮箱账号
                    activity.rxLifeScope.launch {
                        activity.mAccountMgr.queryMailAccount({
                        }, {
                        })
                    }
                }
            }

            R.id.workbench -> {
                // The other tabs call changePage(LoadSuccess()), where mail calls checkType().
                activity.changePage(LoadSuccess())
                item.setIcon(R.drawable.mail_ic_tab_crm_selected)
                activity.adjustStatusBar(true)
                if (activity.lastClickMenuId != 3) {
                    activity.lastClickMenuId = 3
                    activity.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    activity.mMainManager?.show(R.id.container, 10)
                    isChanged = true
                }
            }

            R.id.overview -> {
                activity.changePage(LoadSuccess())
                item.setIcon(R.drawable.mail_ic_tab_overview_selected)
                activity.adjustStatusBar(true)
                activity.binding?.container?.invalidate()

                if (activity.lastClickMenuId != 4) {
                    activity.lastClickMenuId = 4

                    activity.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    activity.mMainManager?.show(R.id.container, 11)

                    isChanged = true
                }
            }

            R.id.personal_center -> {
                activity.changePage(LoadSuccess())
                item.setIcon(R.drawable.mail_ic_tab_mine_selected)
                // The personal tab is the only one that passes false to adjustStatusBar.
                activity.adjustStatusBar(false)
                if (activity.lastClickMenuId != 2) {
                    activity.lastClickMenuId = 2
                    activity.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    activity.mMainManager?.show(R.id.container, 8)

                    isChanged = true
                }
            }
            else -> {
                //ignore
            }
        }
        activity.rxLifeScope.launch {
            // 200 ms is the delay between a tap and the container becoming visible again.
            delay(200)
            activity.binding?.container?.visibility = View.VISIBLE
        }
        // BottomNavigationView displays the item as selected only when this returns true, so a
        // re-tap returns false.
        return isChanged
    }
}
