/*
 * Process-wide entry point for an app's self-update. init or initDebug passes the application
 * context, scene and channel to two singletons: the SelfUpdateManager, which checks, downloads and
 * patches updates through this SDK, and the SelfUpdateController, which drives the path that can
 * jump to the external downloader app. Most public methods only delegate to one of these
 * singletons, so init must run first. The host package name set in setupScene feeds the scene
 * string, the metadata lookup, the background MD5 task and the default package list for checks and
 * self-updates. destroy clears both singletons' listeners and releases them.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.common.CommonConfig;
import com.tencent.external.tmassistantbase.common.ConfigStore;
import com.tencent.external.tmassistantbase.stat.report.StatReporter;
import com.tencent.external.tmassistantbase.util.GlobalEnv;
import com.tencent.external.tmassistantbase.util.ThreadUtil;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmassistantbase.sdk.api.internal.YybCallApiV1;
import com.tencent.external.tmselfupdatesdk.ITMAppUpdateListener;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.external.tmselfupdatesdk.core.apkupdate.ApkUpdateHelper;
import com.tencent.external.tmselfupdatesdk.core.apkupdate.SelfUpdateController;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.ReflectionHelper;

import java.util.ArrayList;

public class TMSelfUpdateManagerImpl2 {
    /**
     * Holds the application context that initInternal sets; it is null until init gets that far,
     * and onActivityResume checks for that.
     */
    protected Context context = null;
    protected String hostPackageName = null;
    /**
     * Stays 0 until startSelfUpdate takes the jump path, which sets it to 2.
     */
    protected byte updateMode = 0;
    /**
     * Holds the host channel read from the YYB_CHANNEL metadata and is passed to both managers
     * during init.
     */
    protected String channelId = "";
    /**
     * Built by setupScene from the host package name and passed to both managers.
     */
    protected String scene = "";
    /**
     * Filled in the background by ApkMd5Task and empty until that task succeeds.
     */
    protected String cutEocdMd5 = "";
    protected static TMSelfUpdateManagerImpl2 instance;
    private boolean initialized = false;

    private TMSelfUpdateManagerImpl2() {
    }

    /**
     * Creates the single instance on first use; the method is synchronized, so concurrent first
     * calls get the same object.
     */
    public static synchronized TMSelfUpdateManagerImpl2 getInstance() {
        if (null == instance) {
            instance = new TMSelfUpdateManagerImpl2();
        }
        return instance;
    }

    /**
     * Production init: it runs initInternal with environment mode 0 and returns the controller's
     * init result.
     */
    public int init(Context applicationContext, String channelId, ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener downloadListener, Bundle extras) throws PackageManager.NameNotFoundException {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate enter");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate applicationContext: " + applicationContext + "; yybchannelId: " + channelId + "; ITMSelfUpdateListener: " + selfUpdateListener + "; YYBDownloadListener: " + downloadListener);
        int ret = this.initInternal(applicationContext, channelId, selfUpdateListener, downloadListener, extras, 0);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate exit ret = " + ret);
        return ret;
    }

    /**
     * Same as init, except that configure receives environment mode 1.
     */
    public int initDebug(Context applicationContext, String yybchannelId, ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener downloadListener, Bundle extras) throws PackageManager.NameNotFoundException {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug enter");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + applicationContext + "; yybchannelId: " + yybchannelId + "; ITMSelfUpdateListener: " + selfUpdateListener + "; YYBDownloadListener: " + downloadListener);
        int ret = this.initInternal(applicationContext, yybchannelId, selfUpdateListener, downloadListener, extras, 1);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug exit");
        return ret;
    }

    /**
     * Takes one of two paths. If the caller allows a jump and canJumpToYYB agrees, the
     * controller's startUpdate2 handles the update and its result is returned. Otherwise only the
     * host package is updated through this SDK and 0 is returned.
     */
    public int startSelfUpdate(boolean enableJumpToYYB) {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate enter");
        if (enableJumpToYYB && this.canJumpToYYB()) {
            this.updateMode = 2;
            int ret = SelfUpdateController.getInstance().startUpdate2();
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "returnValue: " + ret);
            return ret;
        }
        ArrayList<String> innerPkgList = new ArrayList<String>();
        innerPkgList.add(this.hostPackageName);
        SelfUpdateManager.getInstance().startAppUpdateByPkg(innerPkgList);
        StatReporter.getInstance().report("b_self_update_sdk_update_by_sdk");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate exit");
        return 0;
    }

    /**
     * canJump is true if any one of three conditions holds: the reflective install check returned
     * 1, the downloader version code is at least 7042130, or the device model is not in the
     * configured blacklist. For example, version 7042129, a check result of 0 and a blacklisted
     * model give false, and that outcome is reported with the version code.
     */
    private boolean canJumpToYYB() {
        boolean canJump;
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB enter");
        int versionCode = GlobalEnv.getInstance().getQqDownloaderVersion();
        String model = Build.MODEL;
        boolean isModelMatch = ConfigStore.getInstance().getModelBlackList().contains(model);
        // Starts at 1, so if the reflective lookup or the call throws, the check counts as passed.
        int checkRet = 1;
        try {
            // Loads the downloader class by name, takes the object its get method returns, and
            // casts it to YybCallApiV1 for the install check.
            checkRet = ((YybCallApiV1)ReflectionHelper.forName("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").invoke("get").get()).checkQQDownloaderInstalledV1();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", ">>canJumpToYYB qqDownloaderVersionCode = " + versionCode + " model = " + model + " isInBlackList = " + isModelMatch);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB exit");
        canJump = checkRet == 1 || versionCode >= 7042130 || !isModelMatch;
        if (!canJump) {
            StatReporter.getInstance().report("b_self_update_sdk_cannot_jump_yyb_update", new String[]{String.valueOf(versionCode)});
        }
        return canJump;
    }

    public int getUpdateState() {
        return SelfUpdateController.getInstance().checkYybInstalled();
    }

    public void stopDownload() {
        SelfUpdateController.getInstance().checkYybDownloaded();
    }

    public void cancelDownload() {
        SelfUpdateController.getInstance().startYybInstallIfDownloaded();
    }

    public void startYybDownload(boolean enableCellular) {
        StatReporter.getInstance().report("b_self_update_sdk_yyb_download_start", new String[]{"1", String.valueOf(enableCellular)});
        SelfUpdateController.getInstance().startPreDownload(enableCellular);
    }

    public void cancelCheck() {
        SelfUpdateController.getInstance().startUpdateFlow();
    }

    /**
     * Needs a prior init that set the context. The controller query and any app launch run on a
     * new thread, so the caller does not wait for them.
     */
    public void onActivityResume() {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "onActivityResume enter");
        if (this.context == null) {
            TMLog.e("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception: you must input an application context!");
            return;
        }
        new Thread(new ActivityResumeTask(this)).start();
    }

    /**
     * Clears the listeners on both singletons, marks this object as uninitialized, then releases
     * the controller and resets ApkUpdateHelper.
     */
    public void destroy() {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "enter");
        this.releaseResources();
        this.initialized = false;
        SelfUpdateController.getInstance().release();
        ApkUpdateHelper.getInstance().reset();
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "exit");
    }

    private void releaseResources() {
        SelfUpdateController.getInstance().clearListeners();
        SelfUpdateManager.getInstance().clearListeners();
    }

    /**
     * Rejects any context that is not an Application instance. That checked Exception is rethrown
     * unchanged through sneakyThrow, so callers receive it even though only NameNotFoundException
     * is declared.
     */
    private int initInternal(Context applicationContext, String yybchannelId, ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener downloadListener, Bundle extras, int mode) throws PackageManager.NameNotFoundException {
        try {
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "enter");
            if (!(applicationContext instanceof Application)) {
                TMLog.e("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception: you must input an application context!");
                throw new Exception("you must input an application context!");
            }
            // The order of these steps matters. setupScene needs this.context for the package
            // name, readHostMetaData needs the hostPackageName that setupScene sets, and both
            // managers must receive channelId after the metadata has been read.
            this.context = applicationContext.getApplicationContext();
            GlobalEnv.getInstance().setContext(this.context);
            this.setupScene(extras);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + applicationContext + "; yybchannelId: " + yybchannelId + "; hostPackageName: " + this.hostPackageName);
            this.readHostMetaData(applicationContext);
            StatReporter.getInstance().init();
            SelfUpdateManager.getInstance().init(this.context, this.channelId, this.scene);
            // The same selfUpdateListener is registered with both singletons.
            SelfUpdateManager.getInstance().addListener(selfUpdateListener);
            int ret = SelfUpdateController.getInstance().init(this.context, this.scene, this.channelId, yybchannelId);
            SelfUpdateController.getInstance().addListener(downloadListener);
            SelfUpdateController.getInstance().addListener(selfUpdateListener);
            // The mode is 0 when called from init and 1 when called from initDebug.
            this.configure(this.context, mode);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "exit result = " + ret);
            StatReporter.getInstance().report("b_self_update_sdk_init_result", new String[]{String.valueOf(ret)});
            return ret;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Derives the scene from the package name, so com.example.app becomes
     * ANDROIDYYB.UPDATE.COM_EXAMPLE_APP. The MD5 task is only posted here and runs later through
     * the main thread's handler.
     */
    private void setupScene(Bundle extras) {
        this.hostPackageName = this.context.getPackageName();
        String sceneSuffix = this.hostPackageName.toUpperCase().replace(".", "_");
        this.scene = "ANDROIDYYB.UPDATE." + sceneSuffix;
        this.scene = "ANDROIDYYB.UPDATE." + sceneSuffix;
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "this.mScene: " + this.scene);
        ThreadUtil.getMainHandler().post(new ApkMd5Task(this));
    }

    /**
     * Reads YYB_CHANNEL as a string and, when no string is stored, falls back to reading an
     * integer. Bundle.getInt returns 0 for a missing key, so a missing channel becomes "0" rather
     * than null, and only an empty string sets channelId to null. Without any metadata, channelId
     * keeps its current value.
     */
    private void readHostMetaData(Context applicationContext) throws PackageManager.NameNotFoundException {
        // Without GET_META_DATA, metaData is not filled.
        ApplicationInfo appInfo = applicationContext.getPackageManager().getApplicationInfo(this.hostPackageName, PackageManager.GET_META_DATA);
        if (null != appInfo.metaData) {
            String appkey = appInfo.metaData.getString("YYB_APPKEY");
            String yybchannelId = appInfo.metaData.getString("YYB_CHANNEL");
            if (yybchannelId == null) {
                yybchannelId = String.valueOf(appInfo.metaData.getInt("YYB_CHANNEL"));
            }
            this.channelId = TextUtils.isEmpty(yybchannelId) ? null : yybchannelId;
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "mHostChannelId: " + this.channelId);
        }
    }

    /**
     * Also sets GlobalEnv's context again; since the method is public, callers can change the
     * environment mode after init.
     */
    public void configure(Context context, int envMode) {
        GlobalEnv.getInstance().setContext(context);
        CommonConfig.getInstance().setMode(envMode);
    }

    /**
     * Checks only the host package; checkPackages takes an arbitrary list.
     */
    public void checkUpdate() {
        ArrayList<String> innerPkgList = new ArrayList<String>();
        innerPkgList.add(this.hostPackageName);
        SelfUpdateManager.getInstance().checkAppUpdate(innerPkgList);
    }

    public void addUpdateListener(ITMAppUpdateListener listener) {
        SelfUpdateManager.getInstance().addListener(listener);
    }

    public void removeUpdateListener(ITMAppUpdateListener listener) {
        SelfUpdateManager.getInstance().removeListener(listener);
    }

    public void checkPackages(ArrayList<String> innerPkgList) {
        SelfUpdateManager.getInstance().checkAppUpdate(innerPkgList);
    }

    public void startDownload(ArrayList<String> innerPkgList) {
        SelfUpdateManager.getInstance().startAppUpdateByPkg(innerPkgList);
    }

    public void startUpdate(ArrayList<TMAppUpdateInfo> updateInfoList) {
        SelfUpdateManager.getInstance().startAppUpdate(updateInfoList);
    }

    public void installUpdates(ArrayList<TMAppUpdateInfo> updateInfoList) {
        SelfUpdateManager.getInstance().pauseAppUpdate(updateInfoList);
    }

    /**
     * Delegates to SelfUpdateManager for the download task state of a single update.
     */
    public TMAssistantDownloadTaskInfo getDownloadTaskInfo(TMAppUpdateInfo updateInfo) {
        return SelfUpdateManager.getInstance().getAppUpdateState(updateInfo);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
