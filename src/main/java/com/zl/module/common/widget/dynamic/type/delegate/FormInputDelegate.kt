/*
 * Wraps one EditText form field: it sets text and hint, reads the text back, and attaches input
 * watchers.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.widget.EditText
import com.zl.module.common.utils.AppTextWatcher

/**
 * 输入类型的表单项
 *
 *
 */
class FormInputDelegate(val input: EditText) {

    /**
     * 设置输入框显示的内容
     *
     * @param text 输入显示的内容
     */
    fun setText(text: String) {
        input.setText(text)
    }

    /**
     * 设置默认内容hint
     *
     * @param hint 默认提示
     */
    fun setHint(hint: String) {
        input.hint = hint
    }



    /**
     * 获取输入框的内容
     *
     * @return
     */
    fun getText(): String {
        // Returns an empty string instead of null when the field holds no text.
        return input.text?.toString() ?: ""
    }


    /**
     * 输入监听
     *
     * @param watcher
     */
    fun setTextWatcher(watcher: AppTextWatcher) {
        // addTextChangedListener adds rather than replaces, so each call stacks another watcher on
        // the same field.
        input.addTextChangedListener(watcher)
    }


}
