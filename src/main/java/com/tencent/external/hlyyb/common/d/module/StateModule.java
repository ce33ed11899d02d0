/*
 * Module named "state" whose reset obtains the ReportManager singleton and reads
 * AppEnvironment.state.
 */
package com.tencent.external.hlyyb.common.d.module;

import com.tencent.external.hlyyb.common.AppEnvironment;
import com.tencent.external.hlyyb.common.core.ReportManager;

public final class StateModule extends BaseModule
{
  @Override
  public final String getName()
  {
    return "state";
  }
  
  @Override
  public final void onReset()
  {
    ReportManager.getInstance();
    String state = AppEnvironment.state;
  }
}
