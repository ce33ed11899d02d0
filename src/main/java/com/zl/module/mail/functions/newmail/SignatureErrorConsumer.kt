/*
 * Rx Throwable consumer that only prints the error's stack trace.
 */
package com.zl.module.mail.functions.newmail

import io.reactivex.rxjava3.functions.Consumer

internal object SignatureErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
