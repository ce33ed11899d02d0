/*
 * Adapts a title and two drawable resource ids to the FlycoTabLayout CustomTabEntity interface,
 * and returns the selected or unselected icon when the tab layout asks for it.
 */
package com.zl.module.mail.main

import com.flyco.tablayout.listener.CustomTabEntity

data class MyTabEntity(
    var title: String,
    var unselectedIconRes: Int,
    var selectedIconRes: Int
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIconRes
    }

    override fun getTabUnselectedIcon(): Int {
        return unselectedIconRes
    }
}
