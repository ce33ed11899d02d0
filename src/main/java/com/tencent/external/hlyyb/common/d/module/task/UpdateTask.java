/*
 * Runnable that, when executed, looks up the current network type and passes the ProbeController's
 * cached value for that type, together with the type, to onProbeLoaded.
 */
package com.tencent.external.hlyyb.common.d.module.task;

import com.tencent.external.hlyyb.common.config.NetUtils;

final class UpdateTask
  implements Runnable
{
  private ProbeController owner;
  
  UpdateTask(ProbeController paramProbeController)
  {
    this.owner = paramProbeController;
  }
  
  @Override
  public final void run()
  {
    String str = NetUtils.getNetworkType();
    ProbeController localProbeController = this.owner;
    // The type is read at run time, so a task queued before a network change uses the network that
    // is current when it runs.
    localProbeController.onProbeLoaded(localProbeController.cache.get(str), str);
  }
}
