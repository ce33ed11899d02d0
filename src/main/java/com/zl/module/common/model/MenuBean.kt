package com.zl.module.common.model

/**
 * 菜单的icon
 */
data class MenuBean(var icon: Int, var name: String, var selected: Boolean = false)
