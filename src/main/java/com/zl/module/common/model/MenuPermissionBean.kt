/*
 * Pairs button permissions with a list of left menus; either may be null.
 */
package com.zl.module.common.model

data class MenuPermissionBean(
    var buttons: Buttons?,
    var leftMenus: List<LeftMenu>?
)
