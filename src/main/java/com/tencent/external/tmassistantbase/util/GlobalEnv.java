package com.tencent.external.tmassistantbase.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The context (shared with GlobalUtil) and the installed store client's version. */
public class GlobalEnv {
    private static final GlobalEnv instance = new GlobalEnv();

    public static GlobalEnv getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Writes GlobalUtil's context; both classes share the one context.
        GlobalUtil.getInstance().setContext(context);
    }

    public Context getContext() {
        return GlobalUtil.getInstance().getContext();
    }

    /** versionCode of the store client, 0 when it isn't installed. */
    public int getQqDownloaderVersion() {
        Context context = getContext();
        if (context == null) return 0;
        try {
            // Only versionCode is read.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.android.qqdownloader", 0);
            return info.versionCode;
        } catch (Exception e) {
            // A store client that is not installed, or any other failure, gives 0.
            return 0;
        }
    }
}
