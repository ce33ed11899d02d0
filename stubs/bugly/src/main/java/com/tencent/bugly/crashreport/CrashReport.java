// Stand-in for Bugly's crash reporter (see com.tencent.bugly.Bugly): only the members this app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /** Throws at once, as a crash for the reporter to catch would. */
    public static void testJavaCrash() {
        throw new RuntimeException("test Java crash");
    }

    /** There is no native reporter here: nothing to crash. */
    public static void testNativeCrash() {
    }

    /** There is no ANR watcher here: nothing to hang. */
    public static void testANRCrash() {
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
