/*
 * Holds one lazily created, process-wide dispatcher whose subclasses decide how post runs work;
 * getInstance builds a DefaultDispatcher on the first call and returns that same object on later
 * calls.
 */
package com.tencent.external.yybsdk.apkpatch.report;

public abstract class Dispatcher {
    public static boolean enabled = true;
    protected static Dispatcher instance;
    public final long timeoutMillis = 10000;

    public abstract void post(Runnable runnable);

    public static synchronized Dispatcher getInstance() {
        synchronized (Dispatcher.class) {
            if (instance == null) {
                instance = new DefaultDispatcher();
            }
        }
        return instance;
    }
}
