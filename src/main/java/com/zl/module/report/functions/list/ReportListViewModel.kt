package com.zl.module.report.functions.list

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.MenuBean

/**
 * Provides the menu shown on the report list screen.
 */
class ReportListViewModel: BaseViewModel() {

    /**
     * The menu has one entry, delete, with id 0.
     */
    private var mMenuList: List<MenuBean> = mutableListOf<MenuBean>().apply {
        add(
            MenuBean(
                0,
                "删除"
            )
        )
    }

    fun getMenus(): List<MenuBean> {
        return mMenuList
    }

}
