/*
 * Receives the outcome of a hot-SDK update request: either an error code or the decoded response.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateResponse;

public abstract interface UpdateCallback
{
  public abstract void onError(int errorCode);

  public abstract void onResponse(GetHotSdkUpdateResponse response);
}
