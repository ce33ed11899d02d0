/*
 * Rx Action singleton whose run body performs no work.
 */
package com.zl.module.mail.functions.newmail

import io.reactivex.rxjava3.functions.Action

internal object IntervalStoreAction : Action {
    override fun run() {
    }
}
