package com.zl.erp.debug

/**
 * One row of the debug config sheet: the action's id, its label and whether its switch is on.
 */
data class TestSettingItem(val id: Int, val name: String, var isOpen: Boolean)
