/*
 * Implements the abstract TMAssistantSDK as a process-wide singleton and forwards each call to one
 * of three backends. Self-update and app-update calls go straight to TMSelfUpdate. Plain download
 * calls and YYB download calls look up their backend singletons reflectively by class name on
 * every call. When that lookup throws ReflectException, or the backend comes back null, the method
 * logs an error and returns a fixed default instead of throwing. The four init methods first pass
 * the caller's context through initContext, which publishes the application context and
 * initializes DataManager, before delegating.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmassistantbase.core.api.IDownloadApi;
import com.tencent.external.tmassistantbase.core.api.ISelfUpdateApi;
import com.tencent.external.tmassistantbase.core.api.IYYBDownloadApi;
import com.tencent.external.tmassistantbase.data.manager.DataManager;
import com.tencent.external.tmassistantbase.util.GlobalUtil;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBTaskInfo;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.ITMAppUpdateListener;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.external.tmselfupdatesdk.TMSelfUpdate;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.ReflectException;
import com.tencent.external.tmselfupdatesdk.util.ReflectUtil;

import java.util.ArrayList;
import java.util.Map;

public class TMAssistantSDKImpl extends TMAssistantSDK {
    /**
     * Application context from the most recent init call. Every init method overwrites it through
     * initContext, so the last caller's context wins.
     */
    private Context appContext;

    /**
     * Declared volatile so the double-checked locking in get() cannot hand another thread a
     * reference to a partly constructed instance.
     */
    private static volatile TMAssistantSDKImpl sInstance;

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private TMAssistantSDKImpl() {
    }

    public static TMAssistantSDKImpl get() {
        // The first, unsynchronized check lets later calls skip the lock once the instance exists.
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (sInstance == null)
            synchronized (TMAssistantSDKImpl.class) {
                if (sInstance == null) {
                    sInstance = new TMAssistantSDKImpl();
                }
            }
        return sInstance;
    }

    /**
     * Calls initContext before delegating, so the global context and DataManager are set up even
     * if TMSelfUpdate then throws NameNotFoundException, which propagates to the caller. A null
     * context fails with a NullPointerException inside initContext, before TMSelfUpdate is
     * reached.
     */
    @Override
    public int initSelfUpdate(Context context, String sdkAppkey,
                              ITMSelfUpdateListener selfUpdateListener,
                              YYBDownloadListener yybDownloadListener, Bundle userParam)
                              throws PackageManager.NameNotFoundException {
        initContext(context);
        return TMSelfUpdate.get().initSelfUpdate(context, sdkAppkey, selfUpdateListener,
                yybDownloadListener, userParam);
    }

    /**
     * Same sequence as initSelfUpdate: initContext runs first, then the call goes to the debug
     * entry point of TMSelfUpdate with the same arguments.
     */
    @Override
    public int initSelfUpdateDebug(Context context, String sdkAppkey,
            ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener yybDownloadListener,
            Bundle userParam) throws PackageManager.NameNotFoundException {
        initContext(context);
        return TMSelfUpdate.get().initSelfUpdateDebug(context, sdkAppkey, selfUpdateListener,
                yybDownloadListener, userParam);
    }

    /**
     * From here to getAppUpdateState, each method is a direct static call on TMSelfUpdate.get(),
     * with no reflection and no exception handling. Anything thrown by the self-update module
     * reaches the caller unchanged.
     */
    @Override
    public void checkSelfUpdate() {
        TMSelfUpdate.get().checkSelfUpdate();
    }

    /**
     * Returns whatever int TMSelfUpdate produces for the force flag, without interpreting it.
     */
    @Override
    public int startSelfUpdate(boolean force) {
        return TMSelfUpdate.get().startSelfUpdate(force);
    }

    @Override
    public void startPreDownloadYYB(boolean startIfDownloaded) {
        TMSelfUpdate.get().startPreDownloadYYB(startIfDownloaded);
    }

    @Override
    public void cancelYYBDownload() {
        TMSelfUpdate.get().cancelYYBDownload();
    }

    @Override
    public void onActivityResume() {
        TMSelfUpdate.get().onActivityResume();
    }

    @Override
    public void checkYYBDownloaded() {
        TMSelfUpdate.get().checkYYBDownloaded();
    }

    @Override
    public void startYYBInstallIfDownloaded() {
        TMSelfUpdate.get().startYYBInstallIfDownloaded();
    }

    /**
     * The install-state code comes straight from TMSelfUpdate; this layer adds no mapping.
     */
    @Override
    public int checkYYBInstallState() {
        return TMSelfUpdate.get().checkYYBInstallState();
    }

    /**
     * Registration and unregistration are both passed to TMSelfUpdate, which owns the listener
     * set. This class keeps no listener references of its own.
     */
    @Override
    public void registerAppUpdateListener(ITMAppUpdateListener listener) {
        TMSelfUpdate.get().registerAppUpdateListener(listener);
    }

    @Override
    public void unRegisterAppUpdateListener(ITMAppUpdateListener listener) {
        TMSelfUpdate.get().unRegisterAppUpdateListener(listener);
    }

    /**
     * The package-name list is handed over as is. Empty or null lists are handled, or not, by
     * TMSelfUpdate.
     */
    @Override
    public void checkAppUpdate(ArrayList<String> pkgs) {
        TMSelfUpdate.get().checkAppUpdate(pkgs);
    }

    @Override
    public void startAppUpdateByPkg(ArrayList<String> pkgs) {
        TMSelfUpdate.get().startAppUpdateByPkg(pkgs);
    }

    @Override
    public void startAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos) {
        TMSelfUpdate.get().startAppUpdate(appUpdateInfos);
    }

    @Override
    public void pauseAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos) {
        TMSelfUpdate.get().pauseAppUpdate(appUpdateInfos);
    }

    /**
     * May return whatever TMSelfUpdate returns for an unknown app, including null. There is no
     * fallback here.
     */
    @Override
    public TMAssistantDownloadTaskInfo getAppUpdateState(TMAppUpdateInfo appUpdateInfo) {
        return TMSelfUpdate.get().getAppUpdateState(appUpdateInfo);
    }

    /**
     * Download Interface
     */
    @Override
    public void initDownloader(Context context) {
        // The context is published globally before the downloader is looked up, so DataManager is
        // initialized even when the download module turns out to be absent.
        initContext(context);
        try {
            // This is the reflective lookup of the downloader singleton that every method in the
            // download section repeats. Nothing is cached, so each call pays the lookup cost
            // again.
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            // A null backend is skipped silently. Only a ReflectException produces the log line
            // below.
            if (downloader != null) {
                downloader.initDownloader(context);
            }
        } catch (ReflectException e) {
            // Logs under the tag TMAssistantSDK and swallows the failure, so initDownloader never
            // throws because the module is missing.
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Falls back to 0 both when the lookup fails and when the backend is null. Callers cannot tell
     * either case apart from a real 0 result.
     */
    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFileName,
            Bundle reportInfo) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.startDownloadTask(downloadUrl, strSaveFileName, reportInfo);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;

    }

    /**
     * This overload adds request headers. The map is forwarded unchanged, and the 0 fallback is
     * the same as in the other overloads.
     */
    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFilePath,
                                 Map<String, String> headerInfos, Bundle reportInfo) throws InterruptedException{
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.startDownloadTask(downloadUrl, strSaveFilePath,
                        headerInfos, reportInfo);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;
    }

    /**
     * This overload takes a separate save path and file name. Both strings go to the backend
     * untouched.
     */
    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFilePath, String strSaveFileName,
            Bundle reportInfo) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.startDownloadTask(downloadUrl, strSaveFilePath,
                        strSaveFileName, reportInfo);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;
    }

    /**
     * netWorkConnMode is passed through without validation. Its meaning and allowed range are
     * defined by the backend's startDownloadTask.
     */
    @Override
    public int startDownloadTask(String strDownUrl, int netWorkConnMode, String strSaveFilePath,
                                 String strSaveFileName, Map<String, String> headerInfos, Bundle reportInfo)
            throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload")
                    .call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.startDownloadTask(strDownUrl, netWorkConnMode, strSaveFilePath,
                        strSaveFileName, headerInfos, reportInfo);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;
    }

    /**
     * A missing module makes pause a no-op apart from the log line. The InterruptedException in
     * the signature can only come from the backend call.
     */
    @Override
    public void pauseDownloadTask(String downloadUrl) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                downloader.pauseDownloadTask(downloadUrl);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Like pause: a missing module means no cancellation and only a log line.
     */
    @Override
    public void cancelDownloadTask(String downloadUrl) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                downloader.cancelDownloadTask(downloadUrl);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Returns null when the module is missing or the backend is null, the same value a caller
     * would see for an unknown URL if the backend also returns null.
     */
    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskState(String downloadUrl)
            throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.getDownloadTaskState(downloadUrl);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return null;
    }

    /**
     * 0 is reported as the service version whenever the download module cannot be reached.
     */
    @Override
    public int getDownloadServiceVersion() {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.getDownloadServiceVersion();
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;
    }

    /**
     * The wifi-only flag is not stored here. If the module is missing the setting is simply
     * dropped.
     */
    @Override
    public void setDownloadSDKWifiOnly(boolean bOnlyWifi) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                downloader.setDownloadSDKWifiOnly(bOnlyWifi);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * The task limit is forwarded unchecked, so zero or negative values reach the backend as
     * given.
     */
    @Override
    public void setDownloadSDKMaxTaskNum(int iMaxTaskNum) throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                downloader.setDownloadSDKMaxTaskNum(iMaxTaskNum);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Defaults to true when the module is unavailable. With no downloader present, there is no
     * pending download to report.
     */
    @Override
    public boolean isAllDownloadFinished() throws InterruptedException {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.isAllDownloadFinished();
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return true;

    }

    /**
     * Returns true on lookup failure or a null backend, so a caller sees success even though no
     * listener was registered.
     */
    @Override
    public boolean registerDownloadStateListener(IDownloadStateListener listener) {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.registerDownloadStateListener(listener);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return true;
    }

    /**
     * Also returns true on failure, mirroring registerDownloadStateListener, so paired register
     * and unregister calls both report success when the module is absent.
     */
    @Override
    public boolean unRegisterDownloadTaskListener(IDownloadStateListener listener) {
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                return downloader.unRegisterDownloadTaskListener(listener);
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
        return true;
    }

    /**
     * YYB Download Interface
     */
    @Override
    public int initTMAssistantCallYYBApi(Context context) {
        // The context is set up globally before the YYB module lookup, as with initDownloader, so
        // DataManager is initialized whether or not the YYB module exists.
        initContext(context);
        try {
            // YYB methods look up a different class, TMYYBDownload, but follow the same per-call
            // reflective pattern as the download section and log a message specific to the YYB
            // module.
            ReflectUtil helperCall = ReflectUtil
                    .on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            // A null backend returns 0 directly without logging. Only the ReflectException path
            // below writes the error log.
            if (yybDownLoader == null) {
                return 0;
            }
            return yybDownLoader.initTMAssistantCallYYBApi(context);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return 0;
    }

    /**
     * This overload queries by parameter struct. It returns null both for a missing module and for
     * a null backend.
     */
    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(
        TMAssistantCallYYBParamStruct aDownloadParamStruct) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return null;
            }
            return yybDownLoader.getYYBDownloadTaskState(aDownloadParamStruct);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return null;
    }

    /**
     * All five arguments, including the timeout, are forwarded untouched. Nothing is returned, so
     * a missing module is visible only in the log.
     */
    @Override
    public void startToYYBDownloadTaskList(Context context,
                                           TMAssistantCallYYBParamStruct aDownloadParamStruct, boolean bDownload,
                                           boolean bDownloadDirectly, int iTimeOutTime) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return;
            }
            yybDownLoader.startToYYBDownloadTaskList(context, aDownloadParamStruct, bDownload, bDownloadDirectly, iTimeOutTime);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Returns true when the YYB module is absent or null, matching the fallback of the
     * download-listener methods.
     */
    @Override
    public boolean registerCallYYBListener(ITMAssistantCallBackListener listener) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return true;
            }
            return yybDownLoader.registerCallYYBListener(listener);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return true;
    }

    /**
     * Same true fallback as registerCallYYBListener, so a caller cannot detect through the return
     * value that no listener existed.
     */
    @Override
    public boolean unregisterCallYYBListener(ITMAssistantCallBackListener listener) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return true;
            }
            return yybDownLoader.unregisterCallYYBListener(listener);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return true;
    }

    /**
     * The two boolean flags and the timeout go to the backend unchanged. If the module is missing,
     * nothing is started and the caller is not told.
     */
    @Override
    public void startToAppDetail(Context context,
                                 TMAssistantCallYYBParamStruct aYYBDownloadParamStruct, boolean bStartNow,
                                 boolean bStartInQzone, int iTimeOutTime) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return;
            }
            yybDownLoader.startToAppDetail(context, aYYBDownloadParamStruct, bStartNow, bStartInQzone, iTimeOutTime);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * A no-op apart from the log line when the YYB module cannot be found.
     */
    @Override
    public void startDownloadFileByYYB(String aUrl) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return;
            }
            yybDownLoader.startDownloadFileByYYB(aUrl);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * Pausing goes through the YYB backend. This class keeps no record of which URLs were started.
     */
    @Override
    public void pauseFileDownload(String aUrl) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return;
            }
            yybDownLoader.pauseFileDownload(aUrl);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * This overload queries by appid string instead of a parameter struct, with the same null
     * fallback.
     */
    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(String appid) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return null;
            }
            return yybDownLoader.getYYBDownloadTaskState(appid);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return null;
    }

    /**
     * Defaults to false, unlike the listener methods: with no YYB module, file download is
     * reported as unsupported.
     */
    @Override
    public boolean isYYBSupportFileDownload() {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return false;
            }
            return yybDownLoader.isYYBSupportFileDownload();
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
        return false;
    }

    /**
     * Only forwarded. If the YYB module is missing, no web view is opened and the caller gets no
     * signal beyond the log.
     */
    @Override
    public void startToWebView(Context context, String webUrl) {
        try {
            ReflectUtil helperCall = ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get");
            IYYBDownloadApi yybDownLoader = (IYYBDownloadApi) helperCall.get();
            if (yybDownLoader == null) {
                return;
            }
            yybDownLoader.startToWebView(context, webUrl);
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                "使用应用宝下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    @Override
    public void destroy() {
        // Self-update is torn down before the downloader. The self-update lookup has no
        // ReflectException handler, so its failure propagates to the caller and the
        // downloader step is not reached. A missing downloader module is only logged.
        ReflectUtil helperDownload = ReflectUtil
                .on("com.tencent.external.tmselfupdatesdk.TMSelfUpdate").call("get");
        // The cast assumes the reflected TMSelfUpdate singleton implements ISelfUpdateApi. The
        // null check skips destroy when the accessor returns nothing.
        ISelfUpdateApi selfUpdate = (ISelfUpdateApi) helperDownload.get();
        if (selfUpdate != null) {
            selfUpdate.destroy();
        }

        // Only the downloader teardown is wrapped. The YYB module is not destroyed in this method.
        try {
            ReflectUtil helperDownloader = ReflectUtil
                    .on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get");
            IDownloadApi downloader = (IDownloadApi) helperDownloader.get();
            if (downloader != null) {
                downloader.destroy();
            }
        } catch (ReflectException e) {
            Log.e("TMAssistantSDK",
                    "使用SDK下载模块未加载，请使用包含此模块的SDK！");
        }
    }

    /**
     * The log line is written through TMLog before the flag changes. The new value is then stored
     * in GlobalConfig for the rest of the SDK to read.
     */
    @Override
    public void switchLog(boolean bSwitchOn) {
        TMLog.i("TMAssistantSDK_Impl", "switchLog enable=" + bSwitchOn);
        GlobalConfig.getInstance().setLogEnabled(bSwitchOn);
    }

    @Override
    public void switchEnvironment(int iEnvironment) {
        // The environment code is stored as given, without range checking. Interpreting it is left
        // to GlobalConfig's readers.
        GlobalConfig.getInstance().setEnvironment(iEnvironment);
    }

    /**
     * Shared setup for all four init methods. It requires a non-null context, stores the
     * application context rather than the caller's context, and sets it on GlobalUtil before
     * DataManager.init runs, so init already has a context available.
     */
    private void initContext(Context context) {
        appContext = context.getApplicationContext();
        GlobalUtil.getInstance().setContext(appContext);
        DataManager.getInstance().init();
    }

    /**
     * Parses a fixed string literal, so "78" yields 78. The catch prints the stack trace and
     * returns 1000 only if parsing throws.
     */
    public static int getSDKBuildNo() {
        try {
            return Integer.parseInt("78");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 1000;
    }

    /**
     * Constant SDK name, returned as is on every call.
     */
    public static String getSDKName() {
        return "selfUpdate-jce-external";
    }

    /**
     * Numeric version code; 3050 pairs with the version name "3.0.5" returned below.
     */
    public static int getSDKVersionCode() {
        return 3050;
    }

    public static String getSDKVersionName() {
        return "3.0.5";
    }


}
