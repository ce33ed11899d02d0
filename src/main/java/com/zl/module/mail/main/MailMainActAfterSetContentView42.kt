/*
 * Accepts a Throwable as a callback and takes no action on it.
 */
package com.zl.module.mail.main

internal object MailMainActAfterSetContentView42 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
