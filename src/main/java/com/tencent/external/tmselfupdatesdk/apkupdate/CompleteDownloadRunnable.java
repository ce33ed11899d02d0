/*
 * Runnable that, when run, makes the manager install the downloaded package through
 * installDownloadedYyb.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

class CompleteDownloadRunnable
  implements Runnable
{
  final SelfUpdateManager manager;

  CompleteDownloadRunnable(SelfUpdateManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    this.manager.installDownloadedYyb();
  }
}
