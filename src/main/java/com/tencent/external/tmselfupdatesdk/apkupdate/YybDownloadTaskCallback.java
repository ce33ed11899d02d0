/*
 * Handles callbacks for the manager's app download task. Progress goes to each live
 * ITMSelfUpdateListener in the manager's weakly held listener list. A state change clears
 * manager.fromStartUpdate and then goes to manager.notifyAppStateChanged. The remaining callbacks
 * only log.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class YybDownloadTaskCallback implements ITMAssistantCallBackListener
{
  final SelfUpdateManager manager;

  YybDownloadTaskCallback(SelfUpdateManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void OnDownloadTaskProgressChanged(TMAssistantCallYYBParamStruct paramStruct, long receivedLength, long totalLength)
  {
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "receiveDataLen: " + receivedLength + "; totalDataLen: " + totalLength);
    // Entries are WeakReferences. Cleared ones are logged and skipped, and only
    // ITMSelfUpdateListener instances receive the lengths.
    Iterator iterator = this.manager.snapshotListeners().iterator();
    while (iterator.hasNext())
    {
      Object listener = ((WeakReference)iterator.next()).get();
      if (listener == null)
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener = null");
      else if ((listener instanceof ITMSelfUpdateListener))
        ((ITMSelfUpdateListener)listener).onDownloadAppProgressChanged(receivedLength, totalLength);
    }
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
  }
  
  @Override
  public void OnDownloadTaskStateChanged(TMAssistantCallYYBParamStruct paramStruct, int state, int errorCode, String errorMsg)
  {
    // With a null paramStruct the state change is dropped: the flag stays as it is and no one is
    // notified.
    if (paramStruct != null)
    {
      // Cleared before notifying, so code running inside notifyAppStateChanged already sees false.
      this.manager.fromStartUpdate = false;
      TMLog.i("TMSelfUpdate_SaveUpdateManager", "mOpenSDKYYBStateListener;isFromStartUpdate:" + this.manager.fromStartUpdate);
      try
      {
        this.manager.notifyAppStateChanged(state, errorCode, errorMsg);
      }
      catch (Exception exception)
      {
        // An exception from the manager's notification is printed and not passed back to the
        // caller of this callback.
        exception.printStackTrace();
      }
    }
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
  }
  
  @Override
  public void OnQQDownloaderInvalid()
  {
    // Only logged; no listener or manager state changes.
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter && exit");
  }
  
  @Override
  public void OnServiceFree()
  {
    TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter && exit");
  }
}
