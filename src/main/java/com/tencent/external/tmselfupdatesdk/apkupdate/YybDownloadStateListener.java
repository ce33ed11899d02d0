/*
 * Receives download callbacks for the manager's download task and spreads them out. Progress goes
 * to each live YYBDownloadListener in the manager's listener list, held through weak references.
 * State changes go first to manager.notifyDownloadYybStateChanged, and then trigger success or
 * failure reports. State 4 also starts the install when manager.enabled is set, the flag that
 * StartDownloadRunnable writes.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import com.tencent.external.tmassistantbase.report.event.EventReporter;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.external.tmselfupdatesdk.TMSelfUpdateReportUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class YybDownloadStateListener
  implements IDownloadStateListener
{
  final SelfUpdateManager manager;

  YybDownloadStateListener(SelfUpdateManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onDownloadProgressChanged(String url, long receivedLength, long totalLength)
  {
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "client: ; url: " + url + "; receiveDataLen: " + receivedLength + "; totalDataLen: " + totalLength);
    // Each entry is a WeakReference. Cleared ones are logged and skipped, and listeners of other
    // types are ignored.
    Iterator iterator = this.manager.snapshotListeners().iterator();
    while (iterator.hasNext())
    {
      Object listener = ((WeakReference)iterator.next()).get();
      if (listener == null)
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener = null");
      else if ((listener instanceof YYBDownloadListener))
        ((YYBDownloadListener)listener).onDownloadYYBProgressChanged(url, receivedLength, totalLength);
    }
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
  }
  
  @Override
  public void onDownloadSDKServiceInvalid()
  {
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter && exit");
    // Only an event is reported; the listeners and the manager are not told.
    EventReporter.getInstance().reportEvent("b_self_update_sdk_download_client_invalid");
  }
  
  @Override
  public void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg)
  {
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "clientKey: ,state:" + state + ",url:" + url);
    // Forwarded for every state, before any state-specific handling below.
    this.manager.notifyDownloadYybStateChanged(url, state, errorCode, errorMsg);
    // A state of 4 is reported as a successful result. It installs only if manager.enabled is set,
    // so a download started with the flag false just stays downloaded.
    if (state == 4)
    {
      EventReporter.getInstance().reportResult("b_self_update_sdk_yyb_download_result", true, new String[0]);
      TMSelfUpdateReportUtil.reportStatus(4, 301, "com.tencent.android.qqdownloader");
      if (this.manager.enabled)
        this.manager.installDownloadedYyb();
    }
    // A state of 5 is reported as a failure carrying errorCode and errorMsg. Any other state is
    // only forwarded.
    if (state == 5)
    {
      EventReporter.getInstance().reportResult("b_self_update_sdk_yyb_download_result", false, new String[] { String.valueOf(errorCode), errorMsg });
      TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 yybDownload failed arg2=" + state);
      TMSelfUpdateReportUtil.reportStatus(6, 401, "com.tencent.android.qqdownloader");
    }
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
  }
}
