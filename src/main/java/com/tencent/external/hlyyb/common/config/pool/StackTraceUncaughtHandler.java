/*
 * Prints the throwable that ends a thread; it is installed on workers that ElasticThreadPool stops
 * on purpose.
 */
package com.tencent.external.hlyyb.common.config.pool;

final class StackTraceUncaughtHandler implements Thread.UncaughtExceptionHandler {
    StackTraceUncaughtHandler(ElasticThreadPool pool) {
    }

    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
    }
}
