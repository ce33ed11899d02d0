package com.tencent.external.yybsdk.apkpatch.log;

/** The patch engine's log under the name some of its files import; it is util.Logger. */
public class Logger extends com.tencent.external.yybsdk.apkpatch.util.Logger {
    /**
     * Private: only the inherited static methods are used.
     */
    private Logger() {
    }
}
