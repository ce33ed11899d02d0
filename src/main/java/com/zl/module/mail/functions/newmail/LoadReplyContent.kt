/*
 * Uses the same two-step main-thread publish as forwarding, but the first section is the reply
 * header, read from the ObjectRef's element and tagged reply-content.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.mail.model.AppendHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun NewMailViewModel.loadReplyContent(replyHeader: Ref.ObjectRef<String>) {
    withContext(Dispatchers.Main) {
        appendHtmlContent.value = AppendHtml("reply-content", replyHeader.element)
        delay(150)
        appendHtmlContent.value = AppendHtml("original-content", orignalEmailContent)
    }
}
