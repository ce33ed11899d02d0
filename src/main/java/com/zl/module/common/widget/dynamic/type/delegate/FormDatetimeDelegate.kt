/*
 * Wraps one TextView used as a date field. The caller sets its text and hint, reads the text back,
 * and handles taps through its own click listener.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.view.View
import android.widget.TextView

/**
 * 日期类型
 */
class FormDatetimeDelegate(val textView: TextView) {

    /**
     * 设置选择的内容
     *
     * @param text
     */
    fun setText(text: String) {
        textView.text = text
    }

    /**
     * 设置默认的hint
     *
     * @param hint
     */
    fun setHint(hint: String) {
        textView.hint = hint
    }


    /**
     * 选择的内容
     *
     * @return
     */
    fun getText(): String {
        // Returns an empty string instead of null when the view holds no text.
        return textView.text?.toString() ?: ""
    }

    /**
     * 设置点击事件
     *
     * @param l
     */
    fun setClickListener(l: View.OnClickListener) {
        textView.setOnClickListener(l)
    }

}
