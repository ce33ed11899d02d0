/*
 * Holds client settings in a ConfigStore that queryValue reads from. The constructor restores the
 * settings JSON saved under settings_in_client. onSettingsUpdated replaces the settings with new
 * JSON and saves the store's re-rendered JSON back. It also hands its second string to
 * OperatorInfoStore when that differs from the store's current text, and onReset flushes the
 * ReportManager.
 */
package com.tencent.external.hlyyb.common.d.module;

import android.text.TextUtils;

import com.tencent.external.hlyyb.common.config.ConfigStore;
import com.tencent.external.hlyyb.common.core.ConfigService;
import com.tencent.external.hlyyb.common.core.PrefsHelper;
import com.tencent.external.hlyyb.common.core.ReportManager;
import com.tencent.external.hlyyb.common.d.cache.OperatorInfoStore;

import java.util.ArrayList;
import java.util.List;

public final class SettingsModule extends BaseModule
  implements ConfigService
{
  private ConfigStore settingsManager = new ConfigStore();
  private List<Object> listeners = new ArrayList();
  
  public SettingsModule()
  {
    String str = PrefsHelper.getString("settings_in_client", "", true);
    if (!TextUtils.isEmpty(str)) {
      try
      {
        // Any Throwable from parsing is caught, so a corrupt saved value cannot stop the module
        // from being built.
        this.settingsManager.mergeJson(str);
        notifyListeners();
        return;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        // drop the stored settings that could not be parsed
        PrefsHelper.putString("settings_in_client", "", true);
      }
    }
  }
  
  private synchronized void notifyListeners()
  {
    for (Object localObject : this.listeners) {}
  }
  
  @Override
  public final String queryValue(String paramString1, int paramInt, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    return this.settingsManager.getValue(paramString1, paramInt, paramString2, paramString3, paramString4, paramString5);
  }
  
  @Override
  public final void onSettingsUpdated(String paramString1, String paramString2)
  {
    // The comparison is by text, and serialize lists keys in access order, so the same pairs in
    // another order still cause a reload and a preferences write.
    if ((!TextUtils.isEmpty(paramString2)) && (!OperatorInfoStore.getInstance().serialize().equals(paramString2))) {
      OperatorInfoStore.getInstance().load(paramString2, true);
    }
    if (!TextUtils.isEmpty(paramString1))
    {
      synchronized (this.settingsManager)
      {
        // Clearing before merging means keys missing from the new JSON do not carry over from the
        // old settings.
        this.settingsManager.clear();
        this.settingsManager.mergeJson(paramString1);
      }
      // What is saved is the store's own JSON after the merge, which the constructor reads back on
      // the next start.
      PrefsHelper.putString("settings_in_client", this.settingsManager.getJson(), true);
      notifyListeners();
    }
  }
  
  @Override
  public final String getName()
  {
    return "settings";
  }
  
  @Override
  public final void onReset()
  {
    ReportManager.getInstance().flush();
  }
}
