/*
 * Wraps one TextView used as a field label, setting its text from plain or styled text and reading
 * it back.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.widget.TextView

/**
 * 标签类型
 *
 */
class FormLabelDelegate(val label: TextView) {

    /**
     * 设置标签内容
     *
     * @param text
     */
    fun setLabel(text: String) {
        label.text = text
    }

    /**
     * 设置标签内容
     *
     * @param text
     */
    fun setLabel(text: CharSequence) {
        label.text = text
    }

    /**
     * 获取标签内容
     *
     * @return
     */
    fun getLabelText(): String {
        // Unlike the other delegates, there is no null fallback here.
        return label.text.toString()
    }

}
