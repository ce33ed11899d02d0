// Stand-in for Bugly's upgrade service (Beta): only the members this app calls. There is no upgrade server here, so a
// check never finds an upgrade.
package com.tencent.bugly.beta;

import java.io.File;

public class Beta {
    /**
     * Nothing here reads these settings; Bugly applies them at init.
     */
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static boolean enableNotification;
    public static boolean autoDownloadOnWifi;
    public static boolean enableHotfix;
    public static int upgradeDialogLayoutId;
    public static File storageDir;

    private static UpgradeInfo upgradeInfo;

    public static void checkUpgrade() {
        upgradeInfo = null;
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
