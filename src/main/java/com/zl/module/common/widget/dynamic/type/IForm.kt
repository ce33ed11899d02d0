/*
 * A contract for dynamic form fields: a type string, optional config, its view, and save, restore
 * and clear operations.
 */
package com.zl.module.common.widget.dynamic.type

import android.view.View

import com.zl.module.common.widget.dynamic.config.WidgetConfig

/**
 * 动态表单接口
 */
interface IForm {

    fun getType() : String

    fun getConfig() : WidgetConfig<*>?

    fun getView() : View

    /**
     * 保存数据
     */
    fun save()

    /**
     * 恢复数据
     */
    fun restore()

    /**
     * 清空数据
     */
    fun clear()
}
