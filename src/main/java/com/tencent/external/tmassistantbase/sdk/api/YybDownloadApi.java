/*
 * Declares calls that query download state, start and pause file downloads, open detail, task-list
 * and web views, and manage callback listeners. Unlike the other API interfaces here, it does not
 * extend Destroyable.
 */
package com.tencent.external.tmassistantbase.sdk.api;

import android.content.Context;

import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBTaskInfo;

public interface YybDownloadApi {

    int initTMAssistantCallYYBApi(Context context);

    /**
     * Overloaded: state is looked up either by a String key or by a full
     * TMAssistantCallYYBParamStruct.
     */
    TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(String key);

    boolean isYYBSupportFileDownload();

    void startDownloadFileByYYB(String fileUrl);

    void pauseFileDownload(String fileUrl);

    TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(TMAssistantCallYYBParamStruct tmAssistantCallYYBParamStruct);

    /**
     * The two boolean flags sit next to each other, so callers must keep their order.
     */
    void startToAppDetail(Context context,
                          TMAssistantCallYYBParamStruct paramStruct,
                          boolean auto, boolean isSilence,
                          int tryCount);


    void startToYYBDownloadTaskList(Context context, TMAssistantCallYYBParamStruct paramStruct,
                                    boolean showMask, boolean isSilence, int tryCount);

    boolean registerCallYYBListener(ITMAssistantCallBackListener listener);

    boolean unregisterCallYYBListener(ITMAssistantCallBackListener listener);


    void startToWebView(Context context, String str);
}
