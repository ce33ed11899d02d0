package com.tencent.external.tmassistantbase.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Per-package info the update check sends: the gray (pre-release) version code from the app's meta-data. */
public class AppInfoUtil {
    private static final AppInfoUtil instance = new AppInfoUtil();
    private Context context;

    public static AppInfoUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The "GRAY_VERSION_CODE" meta-data of the package, 0 when it has none. */
    public int getGrayVersionCode(String packageName) {
        // Before init, every package reads as 0.
        if (context == null) return 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A value stored as another type, a string for example, also reads as 0.
            return info.metaData == null ? 0 : info.metaData.getInt("GRAY_VERSION_CODE", 0);
        } catch (Exception e) {
            // A package that is not installed reads as 0.
            return 0;
        }
    }
}
