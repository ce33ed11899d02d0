/*
 * Holds one workbench grid entry: an item with an icon, or a heading when isTitle is set.
 */
package com.zl.module.mail.model

/**
 * 工作台条目数据，包括标题
 */
data class WorkbenchGridBean(
    var title:String,
    //图标
    var icon :Int = 0,
    var isTitle:Boolean = false
) {
    override fun toString(): String {
        return "WorkbenchGridBean(title='$title', icon=$icon, isTitle=$isTitle)"
    }
}
