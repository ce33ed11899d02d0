/*
 * A Throwable handler whose invoke discards the error it is given.
 */
package com.zl.module.mail.main

object MailMainActOnReceivedError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
