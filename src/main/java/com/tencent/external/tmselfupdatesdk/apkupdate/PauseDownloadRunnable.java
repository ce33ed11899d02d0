/*
 * Pauses the manager's download task on whatever thread runs this runnable. The task is found by
 * the same client key and manager.yybDownloadUrl that the start and query runnables use.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

class PauseDownloadRunnable
  implements Runnable
{
  final SelfUpdateManager manager;

  PauseDownloadRunnable(SelfUpdateManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.manager.getSdkDownloader().pauseDownloadTaskInternal("selfUpdateSDK_client_yybupdate", this.manager.yybDownloadUrl);
      return;
    }
    catch (Exception exception)
    {
      // Failures are printed and swallowed, so the thread running this keeps going.
      exception.printStackTrace();
    }
  }
}
