/*
 * Puts the APN schedule database in a per-app, per-device file, forwards reads and writes to the
 * helper and filters out invalid puts.
 */
package com.tencent.external.hlyyb.common.d.cache;

import android.text.TextUtils;

import com.tencent.external.hlyyb.common.AppEnvironment;
import com.tencent.external.hlyyb.common.config.IpEntry;

public final class ApnScheduleStore
{
  private ApnScheduleDbHelper dbHelper;
  
  public final synchronized void clear()
  {
    // Empties the table but keeps it, so later saves and queries work without reopening.
    this.dbHelper.getWritableDatabase().execSQL("delete from halley_scoll_schedule_tbl");
  }
  
  public ApnScheduleStore()
  {
    String str1 = "_";
    if (AppEnvironment.isTest()) {
      str1 = "_test_";
    }
    // For app id 7, device abc and test mode the name is halley_schedule_7_test_abc.db; outside
    // test mode it is halley_schedule_7_abc.db.
    String str2 = "halley_schedule_" + AppEnvironment.getAppId() + str1 + AppEnvironment.getDeviceId() + ".db";
    this.dbHelper = new ApnScheduleDbHelper(this, AppEnvironment.getContext(), str2, null, 1);
  }
  
  public final synchronized IpEntry getEntry(String paramString1, String paramString2)
  {
    return this.dbHelper.queryEntry(paramString1, paramString2);
  }
  
  public final synchronized void putEntry(String paramString1, String paramString2, IpEntry paramIpEntry)
  {
    // An empty apn or domain, or a null entry, is dropped silently without touching the database.
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)) && (paramIpEntry != null)) {
      this.dbHelper.saveEntry(paramString1, paramString2, paramIpEntry);
    }
  }
}
