/*
 * Receives the outcome of an update check, either a failure reason string or the list of update
 * results.
 */
package com.tencent.external.tmselfupdatesdk.update.apkupdate;

import com.tencent.external.tmselfupdatesdk.model.ApkUpdateResult;

import java.util.ArrayList;

public abstract interface ApkUpdateListener
{
  public abstract void onCheckUpdateFailed(String paramString);
  
  public abstract void onCheckUpdateSucceed(ArrayList<ApkUpdateResult> paramArrayList);
}
