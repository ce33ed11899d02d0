/*
 * Runs loadPatch on a background thread for a patch whose load was begun on the main thread by
 * loadPatchFromFile. On success it publishes the PatchInfo to the manager's patchInfo. Either way
 * it clears the manager's isLoading flag, so later loads are no longer refused.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import android.content.Context;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmassistantbase.util.LogUtil;

class PatchLoadTask
  implements Runnable
{
  final Context context;
  final PatchManager manager;
  final PatchInfo patchInfo;

  PatchLoadTask(PatchManager paramPatchManager, PatchInfo paramPatchInfo, Context paramContext)
  {
    this.manager = paramPatchManager;
    this.patchInfo = paramPatchInfo;
    this.context = paramContext;
  }

  @Override
  public void run()
  {
    // A null result means loading failed; loadPatch has already deleted the file, and the
    // manager's previous patchInfo stays as it was.
    this.patchInfo.loaderInfo = this.manager.loadPatch(this.context, this.patchInfo);
    if (this.patchInfo.loaderInfo != null)
    {
      this.manager.patchInfo = this.patchInfo;
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "loadPatchFromFile in new thread succeed! mPatchInfo=" + this.manager.patchInfo);
    }
    synchronized (this)
    {
      this.manager.isLoading = false;
    }
  }
}
