package com.zl.module.common.widget.dynamic

import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.BaseForm

/**
 * 动态表单原子操作
 */
interface AtomAction {

    /**
     * 索引，表示分组的位置
     */
    var index: Int

    /**
     * 获取全部表单的唯一键
     */
    fun getKeys(): Set<String>

    /**
     * Builds the form for config.type; FormAtom throws on an unknown type instead of returning
     * null.
     */
    fun createForm(config: WidgetConfig<*>): BaseForm

    /**
     * 获取表单
     *
     * @param uniqueKey
     */
    fun getForm(uniqueKey: String): BaseForm?

    /**
     * 获取全部配置
     */
    fun getConfigs(): List<WidgetConfig<*>>

    /**
     * 获取配置
     *
     * @param uniqueKey
     */
    fun getConfig(uniqueKey: String): WidgetConfig<*>?

    fun getUniqueKeyByConfig(config: WidgetConfig<*>): String?

    /**
     * 更新表单
     *
     * @param form
     */
    fun updateForm(form: BaseForm)

    /**
     * 更新表单
     *
     * @param uniqueKey
     */
    fun updateForm(uniqueKey: String)

    /**
     * 更新全部表单
     */
    fun updateAll()

    /**
     * 添加表单
     *
     * @param form
     */
    fun addForm(form: BaseForm)

    /**
     * 准备数据表单
     */
    fun prepareData()

    /**
     * 移除
     */
    fun remove()
}
