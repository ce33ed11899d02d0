/*
 * Wraps refreshPatchFromNetwork in a Runnable, so getPatchInfo can run the network patch query on
 * a new thread.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import android.content.Context;

class PatchRefreshTask
  implements Runnable
{
  final Context context;
  final PatchManager manager;

  PatchRefreshTask(PatchManager paramPatchManager, Context paramContext)
  {
    this.manager = paramPatchManager;
    this.context = paramContext;
  }

  @Override
  public void run()
  {
    this.manager.refreshPatchFromNetwork(this.context);
  }
}
