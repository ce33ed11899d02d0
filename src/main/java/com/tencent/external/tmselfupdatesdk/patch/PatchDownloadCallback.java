/*
 * Handles state changes of the patch download and turns a finished archive into a loaded patch. On
 * success it reports downloadPatchSuccess and finds the saved archive through SelfUpdateManager's
 * patch client. It then unzips patch.dex into the manager's patch directory, deletes the archive,
 * checks the MD5 against manager.latestResponse, saves it under key_patch_md5 and asks the manager
 * to load the patch with its stored context. Any exception in that chain is reported as
 * unzipPatchFailed. A failed download is reported with its error code, and progress and
 * service-loss events are only logged when SdkConfig.debug is set.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.client.api.download.SdkDownloadClient;
import com.tencent.external.tmassistantbase.util.DebugLog;
import com.tencent.external.tmassistantbase.util.MD5Util;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.apkupdate.SelfUpdateManager;
import com.tencent.external.tmselfupdatesdk.util.ZipUtil;
import com.tencent.external.yybsdk.apkpatch.util.FileUtil;

class PatchDownloadCallback implements IDownloadStateListener {
    final PatchManager manager;

    PatchDownloadCallback(PatchManager patchManager) {
        this.manager = patchManager;
    }

    @Override
    public void onDownloadStateChanged(String url, int state, int errCode, String errMsg) {
        // Sent as the version parameter of each report in this method whenever
        // manager.latestResponse is null.
        String fallbackKey = "null";
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadStateChanged.");
        }
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> clientKey:" + "" + ",state:" + state + ",url:" + url);
        }
        String eventName;
        String[] params;
        // state 4: download finished successfully
        if (state == 4) {
            if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                DebugLog.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff01");
            }
            eventName = "downloadPatchSuccess";
            params = new String[1];
            // Reported before extraction, so a download counts as successful even when the steps
            // below fail and unzipPatchFailed follows.
            params[0] = this.manager.latestResponse != null ? this.manager.buildVersionKey(this.manager.latestResponse.patchSdkVersion, this.manager.latestResponse.patchBuilderNum) : fallbackKey;
            com.tencent.external.tmselfupdatesdk.util.ReportUtil.report(eventName, true, params);
            try {
                // When no client is returned, nothing is extracted or loaded and no failure event
                // is sent.
                SdkDownloadClient downloadClient = SelfUpdateManager.getInstance().getPatchClient((IDownloadStateListener) null);
                if (downloadClient != null) {
                    // The task is looked up by the client key patch_download_client plus the url,
                    // and its mSavePath gives the archive location.
                    TMAssistantDownloadTaskInfo taskInfo = downloadClient.getDownloadTaskStateInternal("patch_download_client", url);
                    if (taskInfo == null) {
                        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                            DebugLog.error("PatchManager", "下载成功但获取下载info为空！一般不会发生");
                        }
                        // Returns without reporting unzipPatchFailed, so in this case only the
                        // success event is sent.
                        return;
                    }
                    if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                        DebugLog.info("PatchManager", "开始解压拷贝文件. form:" + taskInfo.mSavePath + ". to:" + this.manager.getPatchFilePath());
                    }
                    // extract the patch dex from the downloaded archive, then remove the archive
                    boolean doCopy = ZipUtil.unzip(taskInfo.mSavePath, this.manager.getPatchDir(), "patch.dex");
                    // The archive is deleted whether or not unzip succeeded. Because doCopy is
                    // only logged, a failed unzip is caught by the MD5 check below only when an
                    // expected MD5 is known.
                    FileUtil.deleteFile(taskInfo.mSavePath);
                    if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                        DebugLog.info("PatchManager", "解压拷贝文件" + (doCopy ? "成功" : "失败"));
                    }
                    String expectedMd5 = (this.manager.latestResponse == null) ? null : this.manager.latestResponse.patchMD5;
                    String fileMd5 = MD5Util.getFileMd5(this.manager.getPatchFilePath());
                    // With an expected MD5, a missing file (null hash) or a case-insensitive
                    // mismatch deletes the extracted dex and throws into the catch below. With no
                    // expected MD5, any extracted file is accepted.
                    if (expectedMd5 != null && (fileMd5 == null || !expectedMd5.equalsIgnoreCase(fileMd5))) {
                        FileUtil.deleteFile(this.manager.getPatchFilePath());
                        throw new IllegalStateException("patch md5 mismatch");
                    }
                    // Stores the server's MD5 when known, otherwise the file's own hash, which may
                    // be null if nothing was extracted.
                    this.manager.saveString("key_patch_md5", expectedMd5 == null ? fileMd5 : expectedMd5);
                    // Without a context the patch stays on disk and is not loaded here.
                    if (this.manager.context != null) {
                        this.manager.loadPatchFromFile(this.manager.context);
                    }
                }
            } catch (Throwable t) {
                if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                    DebugLog.error("PatchManager", "热更新包下载成功，但是解压拷贝文件出错.");
                }
                eventName = "unzipPatchFailed";
                params = new String[1];
                params[0] = this.manager.latestResponse != null ? this.manager.buildVersionKey(this.manager.latestResponse.patchSdkVersion, this.manager.latestResponse.patchBuilderNum) : fallbackKey;
                com.tencent.external.tmselfupdatesdk.util.ReportUtil.report(eventName, true, params);
                t.printStackTrace();
            }
        // state 5: download failed
        } else if (state == 5) {
            if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
                DebugLog.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u5931\u8d25\uff01errorCode=" + errCode + ". errorMsg=" + errMsg);
            }
            eventName = "downloadPatchFailed";
            params = new String[2];
            params[0] = this.manager.latestResponse != null ? this.manager.buildVersionKey(this.manager.latestResponse.patchSdkVersion, this.manager.latestResponse.patchBuilderNum) : fallbackKey;
            // The error code is sent as a string, as the second parameter after the version key.
            params[1] = String.valueOf(errCode);
            com.tencent.external.tmselfupdatesdk.util.ReportUtil.report(eventName, true, params);
        }
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadStateChanged exit");
        }
    }

    @Override
    public void onDownloadProgressChanged(String url, long receiveDataLen, long totalDataLen) {
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadProgressChanged enter");
        }
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "client: " + "" + "; url: " + url + "; receiveDataLen: " + receiveDataLen + "; totalDataLen: " + totalDataLen);
        }
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadProgressChanged exit");
        }
    }

    @Override
    public void onDownloadSDKServiceInvalid() {
        if (com.tencent.external.tmassistantbase.common.SdkConfig.debug) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadSDKServiceInvalid");
        }
    }
}
