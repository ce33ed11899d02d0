/*
 * On the main thread, publishes the forward header and then the original body into
 * appendHtmlContent, each tagged with its section id.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.mail.model.AppendHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NewMailViewModel.loadForwardInfo() {
    withContext(Dispatchers.Main) {
        appendHtmlContent.value = AppendHtml("forward-content", forwardHeader)
        // The 150 ms pause keeps the header update from being replaced at once by the
        // original-content update.
        delay(150)
        appendHtmlContent.value = AppendHtml("original-content", orignalEmailContent)
    }
}
