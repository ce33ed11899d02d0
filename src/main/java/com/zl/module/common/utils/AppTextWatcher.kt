package com.zl.module.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose callbacks do nothing unless overridden; with a max length, the text is cut to
 * that many characters.
 */
open class AppTextWatcher(private val maxLength: Int = 0) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (maxLength > 0 && s != null && s.length > maxLength) {
            s.delete(maxLength, s.length)
        }
    }
}
