/*
 * Keeps a small SQLite cache that maps each (apn, appid_domain) pair to one IP, port and IP-type
 * entry. saveEntry deletes the pair's old row and inserts a new one. When that adds a row rather
 * than replacing one, trimOldEntries walks rows oldest first and removes every row of the apns it
 * collects. queryEntry reads the first matching row back into an IpEntry. Failures are swallowed,
 * so callers get null or a silent no-op, and the open hooks rebuild the table whenever the stored
 * schema version is not 1.
 */
package com.tencent.external.hlyyb.common.d.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.external.hlyyb.common.config.ConfigReader;
import com.tencent.external.hlyyb.common.config.IpEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ApnScheduleDbHelper
  extends SQLiteOpenHelper
{
  public ApnScheduleDbHelper(ApnScheduleStore paramApnScheduleStore, Context paramContext, String paramString, SQLiteDatabase.CursorFactory paramCursorFactory, int paramInt)
  {
    // The store, cursor factory and version arguments are not used: the database always opens with
    // no cursor factory at schema version 1, the version onOpen compares against.
    super(paramContext, paramString, null, 1);
  }
  
  // removes the apns of the oldest rows once the table holds more rows than allowed
  private void trimOldEntries()
  {
    try
    {
      List<String> apnList = new ArrayList<String>();
      int maxCount = ConfigReader.getInt("apn_cache_num", 1, 100, 30);
      SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
      Cursor localCursor = null;
      try
      {
        // Only the apn column is read, ordered by the AUTOINCREMENT key, so the oldest inserted
        // rows come first.
        localCursor = localSQLiteDatabase.query("halley_scoll_schedule_tbl", new String[] { "apn" }, null, null, null, null, "key");
        if (localCursor != null)
        {
          // i is the number of rows over the limit, and the loop reads one row more than that.
          // With 33 rows and a limit of 30, i starts at 3 and reaches 0 after the third row, so
          // the break fires after the fourth row and the apns of rows 1 to 4 are collected.
          int i = localCursor.getCount() - maxCount;
          if ((i > 0) && (localCursor.moveToFirst())) {
            while (true)
            {
              String apn = localCursor.getString(localCursor.getColumnIndex("apn"));
              // Empty apns are skipped and each apn is kept once, so the deletes below run once
              // per distinct apn.
              if ((!TextUtils.isEmpty(apn)) && (!apnList.contains(apn))) {
                apnList.add(apn);
              }
              if (!localCursor.moveToNext()) {
                break;
              }
              int next = i - 1;
              if (i <= 0) {
                break;
              }
              i = next;
            }
          }
        }
      }
      finally
      {
        if (localCursor != null) {
          localCursor.close();
        }
      }
      if (apnList.size() > 0)
      {
        Iterator<String> localIterator = apnList.iterator();
        while (localIterator.hasNext()) {
          // Deleting by apn removes every row for that apn, including newer rows for other
          // domains, so more than i rows can disappear.
          localSQLiteDatabase.delete("halley_scoll_schedule_tbl", "apn=?", new String[] { localIterator.next() });
        }
      }
      return;
    }
    catch (Exception localException) {}
  }
  
  /**
   * Returns a new IpEntry built from the first row matching both apn and domain, or null when no
   * row matches, the cursor is null, or any Throwable is raised.
   */
  public final synchronized IpEntry queryEntry(String paramString1, String paramString2)
  {
    try
    {
      SQLiteDatabase localSQLiteDatabase = getReadableDatabase();
      Cursor localCursor = null;
      try
      {
        localCursor = localSQLiteDatabase.query("halley_scoll_schedule_tbl", null, "apn=? and appid_domain=?", new String[] { paramString1, paramString2 }, null, null, null);
        if ((localCursor != null) && (localCursor.moveToFirst()))
        {
          IpEntry localIpEntry = new IpEntry();
          localIpEntry.setIp(localCursor.getString(localCursor.getColumnIndex("ip")));
          localIpEntry.setPort(localCursor.getInt(localCursor.getColumnIndex("port")));
          // iptype is stored as an INTEGER and narrowed back to a byte here, matching the Byte
          // that saveEntry writes.
          localIpEntry.setIpType((byte)localCursor.getInt(localCursor.getColumnIndex("iptype")));
          return localIpEntry;
        }
      }
      finally
      {
        if (localCursor != null) {
          localCursor.close();
        }
      }
    }
    catch (Throwable localThrowable) {}
    return null;
  }
  
  public final synchronized void saveEntry(String paramString1, String paramString2, IpEntry paramIpEntry)
  {
    try
    {
      SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
      // Removing the pair's old row first keeps at most one row per apn and domain, and the count
      // i later tells whether this save replaced a row.
      int i = localSQLiteDatabase.delete("halley_scoll_schedule_tbl", "apn=? and appid_domain=?", new String[] { paramString1, paramString2 });
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("apn", paramString1);
      localContentValues.put("appid_domain", paramString2);
      localContentValues.put("ip", paramIpEntry.getIp());
      localContentValues.put("port", Integer.valueOf(paramIpEntry.getPort()));
      localContentValues.put("iptype", Byte.valueOf(paramIpEntry.getIpType()));
      long l = System.currentTimeMillis();
      localContentValues.put("timestamp", Long.valueOf(l));
      // only trim when a new row was added rather than replaced
      if ((-1L != localSQLiteDatabase.insert("halley_scoll_schedule_tbl", null, localContentValues)) && (i <= 0)) {
        // Trimming runs inside this synchronized method, so no other save or query on this helper
        // interleaves with it.
        trimOldEntries();
      }
      return;
    }
    catch (Throwable localThrowable) {}
  }
  
  @Override
  public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    try
    {
      // key is an AUTOINCREMENT primary key, so its order is insertion order, which trimOldEntries
      // relies on.
      paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS halley_scoll_schedule_tbl (key INTEGER PRIMARY KEY AUTOINCREMENT,apn TEXT,appid_domain TEXT,ip TEXT,port INTEGER,iptype INTEGER,timestamp INTEGER);");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    try
    {
      try
      {
        // A failed drop is ignored so the recreate below still runs, and the cached rows are lost
        // either way.
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS halley_scoll_schedule_tbl");
      }
      catch (SQLException localSQLException) {}
      paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS halley_scoll_schedule_tbl (key INTEGER PRIMARY KEY AUTOINCREMENT,apn TEXT,appid_domain TEXT,ip TEXT,port INTEGER,iptype INTEGER,timestamp INTEGER);");
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final void onDowngrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    try
    {
      try
      {
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS halley_scoll_schedule_tbl");
      }
      catch (SQLException localSQLException) {}
      paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS halley_scoll_schedule_tbl (key INTEGER PRIMARY KEY AUTOINCREMENT,apn TEXT,appid_domain TEXT,ip TEXT,port INTEGER,iptype INTEGER,timestamp INTEGER);");
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final void onOpen(SQLiteDatabase paramSQLiteDatabase)
  {
    super.onOpen(paramSQLiteDatabase);
    try
    {
      // Version 0 returns at once. A negative version goes through onUpgrade and a version above 1
      // through onDowngrade, and each rebuilds the table empty; a stored version of 3, for
      // example, calls onDowngrade(db, 3, 1). Version 1 does nothing.
      int i = paramSQLiteDatabase.getVersion();
      if (i != 0)
      {
        if (i <= 0) {
          onUpgrade(paramSQLiteDatabase, i, 1);
        }
      }
      else {
        return;
      }
      if (i > 1) {
        onDowngrade(paramSQLiteDatabase, i, 1);
      }
      return;
    }
    catch (Exception localException) {}
  }
}
