/*
 * Internal counterpart of DownloaderApi in which every method except the inherited destroy takes a
 * uiProcessName string along with the usual arguments. Its start and query calls also declare
 * InterruptedException.
 */
package com.tencent.external.tmassistantbase.sdk.api.internal;

import android.content.Context;
import android.os.Bundle;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.sdk.api.Destroyable;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;

import java.util.Map;

public interface DownloaderInternalApi extends Destroyable {

    void initDownloaderInternal(Context context, String uiProcessName);

    /**
     * One of two startDownloadTaskInternal overloads: this one takes a download type, a package
     * name and an sdkConfig map, and the other a contentType string.
     */
    int startDownloadTaskInternal(String downloadUrl, String uiProcessName, int downloadType, String apkPackageName, String saveFilePath, Map<String, String> sdkConfig, Bundle param) throws InterruptedException;

    void pauseDownloadTaskInternal(String uiProcessName, String downTaskUrl) throws InterruptedException;

    int startDownloadTaskInternal(String downloadUrl, String uiProcessName, String contentType, String saveFilePath, Bundle param) throws InterruptedException;

    boolean registerDownloadStateListenerInternal(String uiProcessName, IDownloadStateListener iDownloadStateListener);

    TMAssistantDownloadTaskInfo getDownloadTaskStateInternal(String uiProcessName, String url) throws InterruptedException;
}
