/*
 * Sends requests to the store app as explicit intents. It keeps two local tables: detail-page
 * requests waiting for the store to be installed, and file-download URLs already handed to the
 * store, each with a local state number. Callers share the one instance from get() and must call
 * initTMAssistantCallYYBApiV1 or initTMAssistantCallYYBApi first, because every install check and
 * the default launching context use the context saved there. Before init, the install check
 * returns 1 and nothing is sent. The listener list is only added to, removed from and cleared
 * here; this class's code delivers no event to it.
 */
package com.tencent.external.tmdownloader.yybdownload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.external.tmassistantbase.client.api.download.YybDownloadClient;
import com.tencent.external.tmassistantbase.core.api.IYYBDownloadApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge to the store client app (com.tencent.android.qqdownloader), which the SDK loads by name. The store app
 * is asked by intents addressed to it: its detail page of an app (market://details?id=...), its download list, a
 * file download or a web page. With the store absent, a detail-page request is kept as a pending task, to be shown
 * once the store is there (isDuanCengActionExist tells).
 */
public class TMYYBDownload implements YybDownloadClient, IYYBDownloadApi {
    /**
     * Package name that every outgoing intent is pinned to with setPackage, and the one looked up
     * by the install check.
     */
    public static final String STORE_PACKAGE = "com.tencent.android.qqdownloader";
    private static TMYYBDownload instance;
    private Context context;
    /**
     * Registered store listeners; registerListener keeps null and duplicates out of it.
     */
    private final List<ITMAssistantCallBackListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Detail-page requests waiting for the store, keyed by package name, so a second request for
     * the same package replaces the first. ConcurrentHashMap rejects null keys, so a param with a
     * null taskPackageName makes put or remove throw NullPointerException.
     */
    private final Map<String, TMAssistantCallYYBParamStruct> pending = new ConcurrentHashMap<>();
    /**
     * File downloads handed to the store, keyed by URL; nothing here removes entries, and
     * destroyQQDownloaderOpenSDK leaves them in place.
     */
    private final Map<String, TMAssistantCallYYBTaskInfo> fileTasks = new ConcurrentHashMap<>();

    /**
     * Created on first call; synchronized so two threads cannot each build an instance.
     */
    public static synchronized TMYYBDownload get() {
        if (instance == null) instance = new TMYYBDownload();
        return instance;
    }

    @Override
    public int initTMAssistantCallYYBApiV1(Context context) {
        // Keeps the application context so the long-lived singleton does not hold the caller's
        // Activity; falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return checkQQDownloaderInstalledV1();
    }

    @Override
    public int initTMAssistantCallYYBApi(Context context) {
        return initTMAssistantCallYYBApiV1(context);
    }

    /** 0 when the store app is installed, 1 when it isn't. */
    @Override
    public int checkQQDownloaderInstalledV1() {
        // Before init there is no PackageManager to ask, so the store counts as not installed.
        if (context == null) return 1;
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * Returns false without launching when the store is missing. Otherwise it pins the intent to
     * the store package so no other app can take it, and adds NEW_TASK because the fallback is the
     * application context, which cannot start an activity without that flag. If the store has no
     * activity for the intent, startActivity's ActivityNotFoundException reaches the caller.
     */
    private boolean send(Context from, Intent intent) {
        if (checkQQDownloaderInstalledV1() != 0) return false;
        intent.setPackage(STORE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (from != null ? from : context).startActivity(intent);
        return true;
    }

    private static Intent detail(TMAssistantCallYYBParamStruct param) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + param.taskPackageName));
        intent.putExtra("appId", param.SNGAppId);
        intent.putExtra("channelId", param.channelId);
        intent.putExtra("via", param.via);
        intent.putExtra("cutEocdMd5", param.cutEocdMd5);
        return intent;
    }

    @Override
    public void startToAppDetailV1(Context context, TMAssistantCallYYBParamStruct param, boolean silence, boolean oldIsSilence) {
        if (param == null) return;
        // The pending entry is dropped before sending, so isDuanCengActionExist turns false even
        // when send finds no store and launches nothing.
        pending.remove(param.taskPackageName);
        send(context, detail(param));
    }

    @Override
    public void startToAppDetail(Context context, TMAssistantCallYYBParamStruct param, boolean auto, boolean silence, int tryCount) {
        // Only silence is passed on, in both flag positions.
        startToAppDetailV1(context, param, silence, silence);
    }

    /** Keeps the request until the store app can show it; with the store there it is shown now. */
    @Override
    public void addDownloadTaskFromAppDetailV1(TMAssistantCallYYBParamStruct param, boolean silence, boolean sync) {
        if (param == null) return;
        // With the store present the request goes straight through startToAppDetailV1 and uses the
        // context saved at init.
        if (checkQQDownloaderInstalledV1() == 0) startToAppDetailV1(context, param, silence, silence);
        else pending.put(param.taskPackageName, param);
    }

    @Override
    public boolean isDuanCengActionExist(String packageName) {
        // The null check comes first because ConcurrentHashMap.containsKey throws on a null key.
        return packageName != null && pending.containsKey(packageName);
    }

    @Override
    public void startToYYBDownloadTaskList(Context context, TMAssistantCallYYBParamStruct param, boolean showMask, boolean silence, int tryCount) {
        // Opens the store's download list with the generic VIEW_DOWNLOADS action; nothing from
        // param goes into the intent.
        send(context, new Intent("android.intent.action.VIEW_DOWNLOADS"));
    }

    @Override
    public boolean isYYBSupportFileDownload() {
        return checkQQDownloaderInstalledV1() == 0;
    }

    @Override
    public void startDownloadFileByYYB(String url) {
        // A URL is recorded only when send actually launched the store; it starts at state 2 with
        // both sizes 0.
        if (url == null || !send(null, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) return;
        TMAssistantCallYYBTaskInfo info = new TMAssistantCallYYBTaskInfo();
        info.url = url;
        info.state = 2;
        fileTasks.put(url, info);
    }

    @Override
    public void pauseFileDownload(String url) {
        // An unknown or null URL is ignored; a known one moves to state 3. Nothing is sent to the
        // store.
        TMAssistantCallYYBTaskInfo info = url == null ? null : fileTasks.get(url);
        if (info != null) info.state = 3;
    }

    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(String url) {
        // Returns the stored object itself, so a later pause shows up in a result the caller
        // already holds.
        return url == null ? null : fileTasks.get(url);
    }

    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(TMAssistantCallYYBParamStruct param) {
        // A fresh info is built only while the request is pending, with state 1 and sizes 0. Once
        // the detail page has been requested the result is null.
        if (param == null || !pending.containsKey(param.taskPackageName)) return null;
        TMAssistantCallYYBTaskInfo info = new TMAssistantCallYYBTaskInfo();
        info.url = "market://details?id=" + param.taskPackageName;
        info.state = 1;
        return info;
    }

    @Override
    public void startToWebView(Context context, String url) {
        if (url != null) send(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean registerListener(ITMAssistantCallBackListener listener) {
        // Returns false for null or an already registered listener, leaving the list unchanged.
        if (listener == null || listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    @Override
    public boolean registerCallYYBListener(ITMAssistantCallBackListener listener) {
        return registerListener(listener);
    }

    @Override
    public boolean unregisterListener(ITMAssistantCallBackListener listener) {
        // False when the listener was not registered.
        return listeners.remove(listener);
    }

    @Override
    public boolean unregisterCallYYBListener(ITMAssistantCallBackListener listener) {
        return unregisterListener(listener);
    }

    /** Drops the listeners and the pending requests. */
    @Override
    public void destroyQQDownloaderOpenSDK() {
        // The saved context and the fileTasks table are kept.
        listeners.clear();
        pending.clear();
    }
}
