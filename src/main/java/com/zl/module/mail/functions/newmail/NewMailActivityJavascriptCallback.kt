/*
 * Adapts a WebView ValueCallback to a Kotlin lambda by passing each received string, which may be
 * null, straight to the block.
 */
package com.zl.module.mail.functions.newmail

import android.webkit.ValueCallback

internal class NewMailActivityJavascriptCallback<T>(
    private val block: (String?) -> Unit
) : ValueCallback<String> {
    override fun onReceiveValue(s: String?) = block(s)
}
