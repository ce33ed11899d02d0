/*
 * Declares the public download contract: setup with a Context, then starting, pausing and
 * cancelling tasks, global limits, listener registration and task-state queries. Most calls
 * declare InterruptedException, so an implementation may block and callers must handle
 * interruption.
 */
package com.tencent.external.tmassistantbase.sdk.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;

import java.util.Map;

public interface DownloaderApi extends Destroyable {

    void initDownloader(Context context);

    /**
     * One of four startDownloadTask overloads, all returning an int; this one names the task by
     * appId, download type and package name instead of by a URL.
     */
    int startDownloadTask(String appId, int downloadType, String apkPackageName, String saveFilePath, Map<String, String> sdkConfig, Bundle param)throws InterruptedException;

    /**
     * Pause, cancel and getDownloadTaskState all address a task by a URL string.
     */
    void pauseDownloadTask(String downTaskUrl) throws InterruptedException;

    void cancelDownloadTask(String downTaskUrl) throws InterruptedException;

    int getDownloadServiceVersion();

    int startDownloadTask(String downloadUrl, String saveFilePath, Bundle param) throws InterruptedException;

    int startDownloadTask(String appId, String downloadUrl, String saveFilePath, Bundle param) throws InterruptedException;

    int startDownloadTask(String downloadUrl, String saveFilePath, Map<String, String> sdkConfig, Bundle param) throws InterruptedException;

    void setDownloadSDKWifiOnly( boolean wifiOnly) throws InterruptedException;

    void setDownloadSDKMaxTaskNum(int maxTask) throws InterruptedException;

    boolean isAllDownloadFinished() throws InterruptedException;

    /**
     * Register and unregister each report through a boolean whether the call took effect.
     */
    boolean registerDownloadStateListener(IDownloadStateListener tMStateListener);

    boolean unRegisterDownloadTaskListener(IDownloadStateListener tmStateListener);

    TMAssistantDownloadTaskInfo getDownloadTaskState(String url) throws InterruptedException;
}
