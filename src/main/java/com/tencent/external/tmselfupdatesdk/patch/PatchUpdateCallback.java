/*
 * Handles the result of the patch request that refreshPatchFromNetwork sends. Every response, even
 * null, records the last-success time that shouldRequestPatch uses for its ten-minute gap. ret 0
 * offers a patch, which is downloaded only after passing the version, network and exception-list
 * checks. ret 1 rolls the current patch back, ret 2 only logs, and any other code is ignored.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.external.tmassistantbase.network.NetworkUtil;
import com.tencent.external.tmassistantbase.util.FileHelper;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.external.tmselfupdatesdk.TMAssistantSDKWrapper;
import com.tencent.external.tmselfupdatesdk.apkupdate.SelfUpdateManager;
import com.tencent.external.tmselfupdatesdk.util.ReportUtil;
import com.tencent.external.yybsdk.apkpatch.util.FileUtil;

class PatchUpdateCallback
  implements UpdateCallback
{
  final PatchManager patchManager;

  PatchUpdateCallback(PatchManager paramPatchManager)
  {
    this.patchManager = paramPatchManager;
  }

  /**
   * A failure only reports the code and leaves the success time as it was, so a later getPatchInfo
   * may request again within the daily limit.
   */
  @Override
  public void onError(int paramInt)
  {
    if (GlobalConfig.DEBUG)
      LogUtil.w("PatchManager", "PatchManager >> mUpdateCallback.onRequestFailed. errorCode=" + paramInt);
    ReportUtil.report("requestPatchFailed", true, new String[] { String.valueOf(paramInt) });
  }

  @Override
  public void onResponse(GetHotSdkUpdateResponse paramGetHotSdkUpdateResponse)
  {
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed.");
    this.patchManager.saveLong("key_last_request_patch_success_time", System.currentTimeMillis());
    if (paramGetHotSdkUpdateResponse == null)
      return;
    switch (paramGetHotSdkUpdateResponse.ret)
    {
    default:
      return;
    case 0:
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_HAS_PATCH. \npatchUrl=" + paramGetHotSdkUpdateResponse.patchUrl + "\npatchSdkVersion=" + paramGetHotSdkUpdateResponse.patchSdkVersion + "\npatchBuilderNum=" + paramGetHotSdkUpdateResponse.patchBuilderNum + "\npatchSize=" + paramGetHotSdkUpdateResponse.patchSize + "\nnetType=" + paramGetHotSdkUpdateResponse.netType + "\npatchMD5=" + paramGetHotSdkUpdateResponse.patchMD5);
      // Kept on the manager; the rollback branch below also reads its version fields.
      this.patchManager.latestResponse = paramGetHotSdkUpdateResponse;
      ReportUtil.report("getPatchSuccess", true, new String[] { this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum) });
      // Skipped when the offered version is not newer than the loaded patch, or when it is at or
      // below 3050 even if nothing is loaded. For example, loaded 3100 and offered 3100 means no
      // download.
      if (((this.patchManager.patchInfo != null) && (this.patchManager.latestResponse.patchSdkVersion <= this.patchManager.patchInfo.sdkVersionCode)) || (this.patchManager.latestResponse.patchSdkVersion <= 3050))
      {
        if (GlobalConfig.DEBUG)
          LogUtil.w("PatchManager", "返回的补丁包版本小于或等于当前版本，不下载补丁！");
        ReportUtil.report("giveupPatchDownloadForLowVersion", true, new String[] { this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum) });
        return;
      }
      // Off Wi-Fi the download goes ahead only if netType has one of its low three bits set. For
      // example, netType 8 gives 8 & 7 = 0, so the download is skipped.
      if ((!NetworkUtil.isWifi()) && ((paramGetHotSdkUpdateResponse.netType & 7L) == 0L))
      {
        if (GlobalConfig.DEBUG)
          LogUtil.i("PatchManager", "当前无wifi，后台下发的配置为" + paramGetHotSdkUpdateResponse.netType + ". 不下载补丁.");
        ReportUtil.report("giveupPatchDownloadForNettype", true, new String[] { this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum), NetworkUtil.getNetType().name(), String.valueOf(this.patchManager.latestResponse.netType) });
        return;
      }
      // Versions recorded by markPatchException are never downloaded again on this device.
      if (this.patchManager.getExceptionSdkVersions().contains(this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum)))
      {
        if (GlobalConfig.DEBUG)
          LogUtil.i("PatchManager", "当前补丁在此手机上发生过异常，不下载补丁.");
        ReportUtil.report("giveupPatchDownloadForException", true, new String[] { this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum) });
        return;
      }
      ReportUtil.report("startPatchDownload", true, new String[] { this.patchManager.buildVersionKey(this.patchManager.latestResponse.patchSdkVersion, this.patchManager.latestResponse.patchBuilderNum) });
      String str = FileHelper.getFileNameFromUrl(paramGetHotSdkUpdateResponse.patchUrl);
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "url=" + paramGetHotSdkUpdateResponse.patchUrl + ". fileName=" + str);
      // When downloadNormalFile returns 4, the listener is called directly with state 4, so the
      // file is handled as if its download had just finished.
      if (4 == SelfUpdateManager.getInstance().downloadNormalFile(paramGetHotSdkUpdateResponse.patchUrl, str, this.patchManager.downloadListener))
      {
        LogUtil.i("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. 更新包已存在。");
        this.patchManager.downloadListener.onDownloadStateChanged(paramGetHotSdkUpdateResponse.patchUrl, 4, 0, "");
        return;
      }
      return;
    case 1:
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_ROLLBACK.");
      // Rollback deletes the patch file, flags the held PatchInfo so the next getPatchInfo drops
      // it, and resets the SDK wrapper.
      FileUtil.deleteFile(this.patchManager.getPatchFilePath());
      if (this.patchManager.patchInfo != null)
        this.patchManager.patchInfo.rolledBack = true;
      ((TMAssistantSDKWrapper) TMAssistantSDK.get()).reset();
      String[] arrayOfString = new String[1];
      int i = this.patchManager.latestResponse.patchSdkVersion;
      arrayOfString[0] = this.patchManager.buildVersionKey(i, this.patchManager.latestResponse.patchBuilderNum);
      ReportUtil.report("revertPatchSuccess", true, arrayOfString);
      return;
    case 2:
    }
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_NO_PATCH.");
  }
}
