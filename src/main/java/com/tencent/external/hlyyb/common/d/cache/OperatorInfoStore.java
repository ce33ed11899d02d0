/*
 * Holds one process-wide map from a key to an operator name, capped at eight entries, and mirrors
 * it into preferences under HalleyOperInfo_ plus the app id. serialize writes the map as text and
 * load parses that text, replacing the whole map. The constructor loads the stored text without
 * writing it back, and putOperator persists only when a value changes. Each map access locks on
 * the map itself.
 */
package com.tencent.external.hlyyb.common.d.cache;

import com.tencent.external.hlyyb.common.AppEnvironment;
import com.tencent.external.hlyyb.common.core.PrefsHelper;
import com.tencent.external.hlyyb.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OperatorInfoStore
{
  private static OperatorInfoStore instance = new OperatorInfoStore();
  private Map<String, String> cache = new LruMap(this, 8, 1.0F, true);
  
  private OperatorInfoStore()
  {
    // false keeps the text just read from being written straight back.
    load(PrefsHelper.getString("HalleyOperInfo_" + AppEnvironment.getAppId(), "", true), false);
  }
  
  public final void load(String paramString, boolean paramBoolean)
  {
    try
    {
      // Empty input leaves the current map untouched and nothing is persisted.
      if (!CommonUtils.isEmpty(paramString))
      {
        synchronized (this.cache)
        {
          this.cache.clear();
          // entries are separated by "h;l", key and value by "h,l"
          String[] arrayOfString = paramString.split("h;l");
          if (arrayOfString != null) {
            for (String str : arrayOfString)
            {
              // Pieces that do not split into exactly two parts are skipped. "ah,lcm" gives a to
              // cm, while "a" is ignored, and so is "ah,l" because String.split drops its empty
              // value. If there are more than eight valid pairs, only the last eight stay.
              String[] pair = str.split("h,l");
              if (pair.length == 2)
              {
                String key = pair[0];
                String value = pair[1];
                this.cache.put(key, value);
              }
            }
          }
        }
        if (paramBoolean) {
          // The raw input is stored, not a re-serialized map, so skipped or evicted pieces remain
          // in preferences.
          PrefsHelper.putString("HalleyOperInfo_" + AppEnvironment.getAppId(), paramString, true);
        }
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public final void putOperator(String paramString1, String paramString2)
  {
    if ((!CommonUtils.isEmpty(paramString1)) && (!"unknown".equals(paramString1)) && (!CommonUtils.isEmpty(paramString2)) && (!"unknown".equals(paramString2))) {
      synchronized (this.cache)
      {
        // Writing only on a change skips the preferences write for a repeated identical value,
        // though the get still marks the key most recent.
        if (!paramString2.equals((String)this.cache.get(paramString1)))
        {
          this.cache.put(paramString1, paramString2);
          // serialize locks the same map again, which Java monitors allow from the thread that
          // already holds them.
          paramString2 = serialize();
          PrefsHelper.putString("HalleyOperInfo_" + AppEnvironment.getAppId(), paramString2, true);
        }
        return;
      }
    }
  }
  
  public static OperatorInfoStore getInstance()
  {
    return instance;
  }
  
  public static String operatorName(int paramInt)
  {
    if (paramInt == 1) {
      return "cm";
    }
    if (paramInt == 3) {
      return "ct";
    }
    if (paramInt == 2) {
      return "uni";
    }
    return "";
  }
  
  /**
   * Returns "" rather than null for an empty, "unknown" or unmapped key, and a hit also makes that
   * key most recent.
   */
  public final String getOperator(String paramString)
  {
    if ((!CommonUtils.isEmpty(paramString)) && (!"unknown".equals(paramString))) {
      synchronized (this.cache)
      {
        paramString = (String)this.cache.get(paramString);
        if (!CommonUtils.isEmpty(paramString)) {
          return paramString;
        }
      }
    }
    return "";
  }
  
  public final String serialize()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    synchronized (this.cache)
    {
      // keySet and values iterate in the same order, so index i pairs each key with its value,
      // listed from least to most recently accessed.
      List localList1 = new ArrayList(this.cache.keySet());
      List localList2 = new ArrayList(this.cache.values());
      for (int i = 0; i < localList1.size(); i++)
      {
        String str1 = (String)localList1.get(i);
        String str2 = (String)localList2.get(i);
        // For a to cm then b to ct the result is "ah,lcmh;lbh,lcth;l", whose trailing separator
        // split drops on reload.
        localStringBuilder.append(str1);
        localStringBuilder.append("h,l");
        localStringBuilder.append(str2);
        localStringBuilder.append("h;l");
      }
    }
    return localStringBuilder.toString();
  }
}
