/*
 * Abstract base for byte-array caches that each open their own database file, named from the app,
 * the device and a caller-given suffix, and forward put and get to that helper.
 */
package com.tencent.external.hlyyb.common.d.cache;

import android.text.TextUtils;

import com.tencent.external.hlyyb.common.AppEnvironment;

public abstract class ByteCache
{
  private ByteCacheDbHelper store;
  
  public ByteCache(String paramString)
  {
    String str1 = "_";
    if (AppEnvironment.isTest()) {
      str1 = "_test_";
    }
    String str2 = "halley_schedule_" + AppEnvironment.getAppId() + str1 + AppEnvironment.getDeviceId() + "_" + paramString + ".db";
    this.store = new ByteCacheDbHelper(this, AppEnvironment.getContext(), str2, null, 1);
  }
  
  public final synchronized void put(String paramString, byte[] paramArrayOfByte)
  {
    // Puts with an empty key or null data are ignored, while get passes any key through.
    if ((!TextUtils.isEmpty(paramString)) && (paramArrayOfByte != null)) {
      this.store.put(paramString, paramArrayOfByte);
    }
  }
  
  public final synchronized byte[] get(String paramString)
  {
    return this.store.get(paramString);
  }
}
