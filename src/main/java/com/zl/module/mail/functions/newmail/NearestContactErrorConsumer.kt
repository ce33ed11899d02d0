/*
 * Rx Throwable consumer that only prints the error's stack trace.
 */
package com.zl.module.mail.functions.newmail

import io.reactivex.rxjava3.functions.Consumer

internal object NearestContactErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
