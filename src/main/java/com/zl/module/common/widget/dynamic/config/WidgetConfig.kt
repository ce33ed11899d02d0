package com.zl.module.common.widget.dynamic.config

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
    var hintText: String = "",
    var type: String = "",
    var inputType: Int? = 1,
    var defaultValue: Any = "",
    var defaultSubmitValue: Any = "",
    var isRequire: Boolean = false,
    var maxCount: Int = 1, //图片上传最大数量限制
    var key: String = "",
    var datetype: Int = 0,//0-年月日，1-年月
    var chooseInputCount: Int = 1, //可输入个数，1-个，2-两个
    var t: T? = null,
    var index: Int = 0,
    var uniqueKey: String = "",
    var isMarkDelete: Boolean = false
) {
    /**
     * isMarkDelete is left out, so two configs differing only in that flag print the same, though
     * equals still tells them apart.
     */
    override fun toString(): String {
        return "WidgetConfig(labelText='$labelText', hintText='$hintText', type='$type', inputType=$inputType, " +
                "defaultValue=$defaultValue, defaultSubmitValue=$defaultSubmitValue, isRequire=$isRequire, " +
                "maxCount=$maxCount, key='$key', datetype=$datetype, chooseInputCount=$chooseInputCount, t=$t, " +
                "index=$index, uniqueKey='$uniqueKey')"
    }
}
