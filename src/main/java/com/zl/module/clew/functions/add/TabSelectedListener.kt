/*
 * Hides the soft keyboard, using the selected tab's view as the anchor; a tab with no view does
 * nothing, and unselect and reselect events are ignored.
 */
package com.zl.module.clew.functions.add

import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout

/**
 * ClewAddOrEditActivity 切换基本信息/联系人信息时收起键盘
 */
internal class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.view?.let { KeyboardUtils.hideSoftInput(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
