/*
 * Callback contract for a download, keyed by a leading string, reporting a state check, progress
 * as two longs, and state changes with a message.
 */
package com.tencent.external.tmselfupdatesdk;

public abstract interface YYBDownloadListener
{
  public abstract void onCheckDownloadYYBState(String paramString, int paramInt, long paramLong1, long paramLong2);
  
  public abstract void onDownloadYYBProgressChanged(String paramString, long paramLong1, long paramLong2);
  
  public abstract void onDownloadYYBStateChanged(String paramString1, int paramInt1, int paramInt2, String paramString2);
}
