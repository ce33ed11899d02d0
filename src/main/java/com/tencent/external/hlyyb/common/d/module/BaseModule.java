/*
 * Gives modules no-op defaults for the settings, data and reset callbacks, so subclasses override
 * only the ones they need and must supply a name.
 */
package com.tencent.external.hlyyb.common.d.module;

import com.tencent.external.hlyyb.common.core.ModuleCallback;

public abstract class BaseModule implements ModuleCallback
{
  @Override
  public void onSettingsUpdated(String paramString1, String paramString2)
  {
  }
  
  @Override
  public void onDataUpdated(String paramString1, byte[] paramArrayOfByte, String paramString2)
  {
  }
  
  public abstract String getName();
  
  @Override
  public void onReset()
  {
  }
}
