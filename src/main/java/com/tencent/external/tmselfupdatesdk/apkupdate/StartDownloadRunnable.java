/*
 * Starts or resumes the manager's download task through the SDK downloader and may install the
 * result right away. The constructor flag is copied into manager.enabled, which
 * YybDownloadStateListener also reads before it installs. So a download started with the flag
 * false never installs on its own.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import android.os.Bundle;

import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;
import com.tencent.external.tmselfupdatesdk.TMSelfUpdateReportUtil;

class StartDownloadRunnable
  implements Runnable
{
  final SelfUpdateManager manager;
  final boolean fromStartUpdate;

  StartDownloadRunnable(SelfUpdateManager manager, boolean fromStartUpdate)
  {
    this.manager = manager;
    this.fromStartUpdate = fromStartUpdate;
  }
  
  @Override
  public void run()
  {
    if (this.manager.getSdkDownloader() != null)
    try
    {
      // Set before the download starts, so a completion callback that arrives during or after
      // startDownloadTaskInternal sees the same flag.
      this.manager.enabled = this.fromStartUpdate;
      Bundle bundle = new Bundle();
      bundle.putString(TMAssistantDownloadConst.PARAM_APPID, "50801");
      bundle.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, "com.tencent.android.qqdownloader");
      // The channel comes from manager.gfParam, and the via value is manager.via with
      // ".wifipredownload" added.
      bundle.putString(TMAssistantDownloadConst.PARAM_CHANNELID, this.manager.gfParam);
      bundle.putString(TMAssistantDownloadConst.PARAM_VIA, this.manager.via + ".wifipredownload");
      bundle.putByte(TMAssistantDownloadConst.PARAM_DOWNLOADTYPE, (byte)2);
      // The task is keyed by the shared client key and manager.yybDownloadUrl, and uses the APK
      // MIME type.
      int result = this.manager.getSdkDownloader().startDownloadTaskInternal("selfUpdateSDK_client_yybupdate", this.manager.yybDownloadUrl, 2, "application/vnd.android.package-archive", null, null, bundle);
      // Installs at once only when both hold. For example, with fromStartUpdate false, enabled
      // becomes false, so even a result of 4 falls through to the report below.
      if ((this.manager.enabled) && (4 == result))
      {
        this.manager.installDownloadedYyb();
        return;
      }
      // Reached on every non-installing outcome; the report carries fromStartUpdate as text.
      TMSelfUpdateReportUtil.reportData(24, new String[] { String.valueOf(107), String.valueOf(this.fromStartUpdate) });
      return;
    }
    catch (Exception exception)
    {
      TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", exception);
      exception.printStackTrace();
    }
  }
}
