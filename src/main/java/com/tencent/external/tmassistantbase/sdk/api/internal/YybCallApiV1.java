/*
 * Declares the V1 call contract: listener registration, adding a download or opening a detail view
 * from a TMAssistantCallYYBParamStruct, an int install check, an action check, and setup and
 * teardown. It does not extend Destroyable and has its own teardown call.
 */
package com.tencent.external.tmassistantbase.sdk.api.internal;

import android.content.Context;

import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;

public interface YybCallApiV1 {

    boolean registerListener(ITMAssistantCallBackListener baseListener);

    boolean unregisterListener(ITMAssistantCallBackListener baseListener);

    void addDownloadTaskFromAppDetailV1(TMAssistantCallYYBParamStruct appDetail, boolean silence, boolean isSync);

    void startToAppDetailV1(Context context, TMAssistantCallYYBParamStruct appDetail, boolean silence, boolean oldIsSilence);

    void destroyQQDownloaderOpenSDK();

    int checkQQDownloaderInstalledV1();

    boolean isDuanCengActionExist(String action);

    int initTMAssistantCallYYBApiV1(Context context);
}
