/*
 * Reads the current state of the manager's download task and passes it to
 * manager.notifyDownloadTaskState. It finds the task by the same client key and URL that the start
 * and pause runnables use.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.util.TMLog;

class QueryDownloadStateRunnable
  implements Runnable
{
  final SelfUpdateManager manager;

  QueryDownloadStateRunnable(SelfUpdateManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    // With no downloader the run does nothing, and no state is delivered.
    if (this.manager.getSdkDownloader() != null)
    try
    {
      TMAssistantDownloadTaskInfo taskInfo = this.manager.getSdkDownloader().getDownloadTaskStateInternal("selfUpdateSDK_client_yybupdate", this.manager.yybDownloadUrl);
      this.manager.notifyDownloadTaskState(taskInfo);
      return;
    }
    catch (Exception exception)
    {
      // On an error the exception is logged and swallowed, and the manager is not notified.
      TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", exception);
      exception.printStackTrace();
    }
  }
}
