/*
 * Declares the self-update contract: an init step taking a Context, an app key, two listeners and
 * a Bundle, then check, start, download, install and cancel calls, with destroy inherited from
 * Destroyable. Both init variants throw PackageManager.NameNotFoundException, which Android raises
 * when a package lookup fails.
 */
package com.tencent.external.tmassistantbase.sdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;

public interface SelfUpdateApi extends Destroyable {

    void onActivityResume();

    int initSelfUpdate(Context context, String appKey, ITMSelfUpdateListener tmSelfUpdateListener, YYBDownloadListener yybDownloadListener, Bundle bundle) throws PackageManager.NameNotFoundException;
    int initSelfUpdateDebug(Context context, String appKey, ITMSelfUpdateListener tmSelfUpdateListener, YYBDownloadListener yybDownloadListener, Bundle bundle) throws PackageManager.NameNotFoundException;
    void startPreDownloadYYB(boolean forceDownload);
    void startYYBInstallIfDownloaded();
    int startSelfUpdate(boolean reportStatus);

    void checkSelfUpdate();

    void checkYYBDownloaded();

    int checkYYBInstallState();

    void cancelYYBDownload();
}
