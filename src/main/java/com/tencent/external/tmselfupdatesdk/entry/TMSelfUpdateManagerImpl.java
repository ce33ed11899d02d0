/*
 * Gives the self-update SDK a single, lazily created entry object. Each instance method forwards
 * straight to TMAssistantSDKImpl.get() and returns the delegate's result, or lets its exception
 * through, unchanged. The class holds no state beyond the instance itself. The static methods
 * return fixed identity values (name, version name, version code and build number) and need no
 * instance.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;

public class TMSelfUpdateManagerImpl {
    protected static TMSelfUpdateManagerImpl instance;

    /**
     * Synchronized so that two threads calling this before the first instance exists cannot both
     * create one; later calls return the same object.
     */
    public static synchronized TMSelfUpdateManagerImpl getInstance() {
        if (instance == null) {
            instance = new TMSelfUpdateManagerImpl();
        }
        return instance;
    }

    private TMSelfUpdateManagerImpl() {
    }

    /**
     * Returns the delegate's status code as it is, and a NameNotFoundException thrown by the
     * delegate reaches the caller.
     */
    public int init(Context context, String packageName, ITMSelfUpdateListener listener, YYBDownloadListener downloadListener, Bundle initConfig) throws PackageManager.NameNotFoundException {
        return TMAssistantSDKImpl.get().initSelfUpdate(context, packageName, listener, downloadListener, initConfig);
    }

    /**
     * This debug variant takes yybID in place of the package name and is otherwise forwarded the
     * same way as init.
     */
    public int initDebug(Context context, String yybID, ITMSelfUpdateListener listener, YYBDownloadListener downloadListener, Bundle initConfig) throws PackageManager.NameNotFoundException {
        return TMAssistantSDKImpl.get().initSelfUpdateDebug(context, yybID, listener, downloadListener, initConfig);
    }

    public int startSelfUpdate(boolean isUseDefaultUpdater) {
        return TMAssistantSDKImpl.get().startSelfUpdate(isUseDefaultUpdater);
    }

    public int checkYYBInstallState() {
        return TMAssistantSDKImpl.get().checkYYBInstallState();
    }

    public void checkYYBDownloaded() {
        TMAssistantSDKImpl.get().checkYYBDownloaded();
    }

    public void startYYBInstallIfDownloaded() {
        TMAssistantSDKImpl.get().startYYBInstallIfDownloaded();
    }

    public void startPreDownloadYYB(boolean resumeDownload) {
        TMAssistantSDKImpl.get().startPreDownloadYYB(resumeDownload);
    }

    public void cancelYYBDownload() {
        TMAssistantSDKImpl.get().cancelYYBDownload();
    }

    public void onActivityResume() {
        TMAssistantSDKImpl.get().onActivityResume();
    }

    public void destroy() {
        TMAssistantSDKImpl.get().destroy();
    }

    public void switchLog(boolean b) {
        TMAssistantSDKImpl.get().switchLog(b);
    }

    public void checkSelfUpdate() {
        TMAssistantSDKImpl.get().checkSelfUpdate();
    }

    public static int getSDKBuildNo() {
        try {
            // Parsing the literal "78" succeeds, so this returns 78; the 1000 fallback is reached
            // only if parsing throws.
            return Integer.parseInt("78");
        } catch (Throwable t) {
            t.printStackTrace();
            return 1000;
        }
    }

    public static String getSDKName() {
        return "selfUpdate-jce-external";
    }

    public static int getSDKVersionCode() {
        return 3050;
    }

    public static String getSDKVersionName() {
        return "3.0.5";
    }
}
