package com.zl.module.common.widget.dynamic

/**
 * 动态表单类型
 *
 */
object DynamicType {

    /**
     * 输入
     */
    const val TYPE_INPUT = "input"

    /**
     * 时间
     */
    const val TYPE_DATE_TIME = "datetime"

    /**
     * 图片
     */
    const val TYPE_IMAGE = "image"

    /**
     * 多图上传
     */
    const val TYPE_IMAGE_MULTI = "image_multi"

    /**
     * 选择框-树结构
     */
    const val TYPE_CHOOSE_TREE = "choose_tree"

    /**
     * 选择框
     */
    const val TYPE_CHOOSE = "choose"

    /**
     * 选择框-多个
     */
    const val TYPE_CHOOSE_MULTI = "choose_multi"

    /**
     * 文本域
     */
    const val TYPE_TEXT_AREA = "text_area"

    /**
     * 输入框-多个
     */
    const val TYPE_INPUT_MULTI = "input_multi"

    /**
     * 数字加减
     */
    const val TYPE_NUMBER_WIDGET = "number_widget"

    /**
     * 分隔线
     */
    const val TYPE_LINE = "line"

    /**
     * 可输入可选择
     */
    const val TYPE_CHOOSE_INPUT = "choose_input"

    /**
     * 上传多文件
     */
    const val TYPE_UPLOAD_MULTI = "upload_multi"
}
