/*
 * One instance is created eagerly and each call goes to TMSelfUpdateManagerImpl2.getInstance(),
 * which is fetched again on every call, so this class holds no state of its own. Return values and
 * the checked NameNotFoundException pass through unchanged. The listener and package lists are
 * handed on without copying or null checks, so their handling is left to the manager.
 */
package com.tencent.external.tmselfupdatesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.core.api.ISelfUpdateApi;
import com.tencent.external.tmselfupdatesdk.entry.TMSelfUpdateManagerImpl2;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;

import java.util.ArrayList;

/**
 * The self-update and app-update calls of the facade, each run by the TMSelfUpdateManagerImpl2 method whose body
 * does that job (several of its names don't tell their bodies: getUpdateState checks the store install,
 * stopDownload checks the store download, cancelDownload installs it, cancelCheck pauses it, installUpdates
 * pauses app updates).
 */
public class TMSelfUpdate implements ISelfUpdateApi {
    /**
     * Built during class initialization, which the JVM runs once under a lock, so get() needs no
     * synchronization.
     */
    private static final TMSelfUpdate instance = new TMSelfUpdate();

    public static TMSelfUpdate get() {
        return instance;
    }

    private TMSelfUpdateManagerImpl2 impl() {
        return TMSelfUpdateManagerImpl2.getInstance();
    }

    @Override
    public int initSelfUpdate(Context context, String appKey, ITMSelfUpdateListener listener, YYBDownloadListener yybListener, Bundle bundle) throws PackageManager.NameNotFoundException {
        // The manager's init code is returned as is; a NameNotFoundException thrown there reaches
        // the caller.
        return impl().init(context, appKey, listener, yybListener, bundle);
    }

    @Override
    public int initSelfUpdateDebug(Context context, String appKey, ITMSelfUpdateListener listener, YYBDownloadListener yybListener, Bundle bundle) throws PackageManager.NameNotFoundException {
        // Same as initSelfUpdate, but routed to the manager's debug init.
        return impl().initDebug(context, appKey, listener, yybListener, bundle);
    }

    @Override
    public void checkSelfUpdate() {
        impl().checkUpdate();
    }

    @Override
    public int startSelfUpdate(boolean jumpToYyb) {
        // The caller's flag is passed on unchanged.
        return impl().startSelfUpdate(jumpToYyb);
    }

    @Override
    public void startPreDownloadYYB(boolean enableCellular) {
        // The boolean goes on unchanged as the manager's only argument.
        impl().startYybDownload(enableCellular);
    }

    @Override
    public void cancelYYBDownload() {
        impl().cancelCheck();
    }

    @Override
    public void onActivityResume() {
        impl().onActivityResume();
    }

    @Override
    public void checkYYBDownloaded() {
        impl().stopDownload();
    }

    @Override
    public void startYYBInstallIfDownloaded() {
        impl().cancelDownload();
    }

    @Override
    public int checkYYBInstallState() {
        return impl().getUpdateState();
    }

    public void registerAppUpdateListener(ITMAppUpdateListener listener) {
        // The listener is handed to the manager, which holds it; this class keeps no reference.
        impl().addUpdateListener(listener);
    }

    public void unRegisterAppUpdateListener(ITMAppUpdateListener listener) {
        // Removal is left to the manager, with no check here that the listener was registered.
        impl().removeUpdateListener(listener);
    }

    public void checkAppUpdate(ArrayList<String> packageNames) {
        // The list goes on uncopied, so changes the caller makes to it afterwards are visible to
        // the manager.
        impl().checkPackages(packageNames);
    }

    public void startAppUpdateByPkg(ArrayList<String> packageNames) {
        impl().startDownload(packageNames);
    }

    public void startAppUpdate(ArrayList<TMAppUpdateInfo> infos) {
        impl().startUpdate(infos);
    }

    public void pauseAppUpdate(ArrayList<TMAppUpdateInfo> infos) {
        impl().installUpdates(infos);
    }

    public TMAssistantDownloadTaskInfo getAppUpdateState(TMAppUpdateInfo info) {
        // Returns the manager's task info, or whatever it gives for an unknown update, without
        // wrapping it.
        return impl().getDownloadTaskInfo(info);
    }

    @Override
    public void destroy() {
        // Only the manager is told to destroy; this facade's instance stays reachable through
        // get().
        impl().destroy();
    }
}
