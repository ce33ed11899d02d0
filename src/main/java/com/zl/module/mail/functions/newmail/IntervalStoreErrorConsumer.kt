/*
 * Rx Throwable consumer singleton with an empty accept body.
 */
package com.zl.module.mail.functions.newmail

import io.reactivex.rxjava3.functions.Consumer

internal object IntervalStoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
