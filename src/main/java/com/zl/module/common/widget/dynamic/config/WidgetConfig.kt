/*
 * Describes one dynamic form field: its label, hint, widget type, input type, display and submit
 * defaults, required flag, key and per-type limits, plus a generic payload t. Several property
 * setters are renamed to assign… on the JVM so that explicit set… methods can coexist with them.
 */
package com.zl.module.common.widget.dynamic.config

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor, and equals,
 * hashCode and copy cover all fifteen properties, including t and isMarkDelete.
 */
data class WidgetConfig<T>(
    //      "labelText": "社会保障卡号",
    //      "hintText": "请输入社会保障卡号",
    //      "type": "Edit",
    //      "inputType": 1,
    //      "defaultValue": "11111111",   //默认值
    //      "defaultSubmitValue": "1",
    //      "isRequire": true,
    //      "key": "card"
    var labelText: String = "",
    @set:JvmName("assignHintText") var hintText: String = "",
    var type: String = "",
    var inputType: Int? = 1,
    @set:JvmName("assignDefaultValue") var defaultValue: Any = "",
    @set:JvmName("assignDefaultSubmitValue") var defaultSubmitValue: Any = "",
    @set:JvmName("assignRequire") var isRequire: Boolean = false,
    var maxCount: Int = 1, //图片上传最大数量限制
    @set:JvmName("assignKey") var key: String = "",
    var datetype: Int = 0,//0-年月日，1-年月
    @set:JvmName("assignChooseInputCount") var chooseInputCount: Int = 1, //可输入个数，1-个，2-两个
    var t: T? = null,
    @set:JvmName("assignIndex") var index: Int = 0,
    var uniqueKey: String = "",
    var isMarkDelete: Boolean = false
) {
    // The setter-call form some form builders use
    fun setHintText(hintText: String) { this.hintText = hintText }
    /**
     * Without the assign… JvmNames on the property setters, these methods would share their JVM
     * signatures and fail to compile.
     */
    fun setDefaultValue(value: Any) { defaultValue = value }
    fun setDefaultSubmitValue(value: Any) { defaultSubmitValue = value }
    fun setRequire(require: Boolean) { isRequire = require }
    fun setKey(key: String) { this.key = key }
    fun setChooseInputCount(count: Int) { chooseInputCount = count }
    fun setIndex(index: Int) { this.index = index }

    /**
     * Overrides the data-class default and leaves out isMarkDelete, although equality still
     * includes it.
     */
    override fun toString(): String {
        return "WidgetConfig(labelText='$labelText', hintText='$hintText', type='$type', inputType=$inputType, " +
                "defaultValue=$defaultValue, defaultSubmitValue=$defaultSubmitValue, isRequire=$isRequire, " +
                "maxCount=$maxCount, key='$key', datetype=$datetype, chooseInputCount=$chooseInputCount, t=$t, " +
                "index=$index, uniqueKey='$uniqueKey')"
    }
}
