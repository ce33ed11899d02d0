/*
 * Prints a script evaluation result after turning literal backslash-u003C escapes into '<' and
 * dropping literal backslash-n and backslash-t pairs. A null value prints as null.
 */
package com.zl.module.mail.functions.detail

import com.tencent.smtt.sdk.ValueCallback

internal object EvaluateResultPrinter : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        println(value?.replace("\\u003C", "<")?.replace("\\n","")?.replace("\\t", ""))
    }

}
