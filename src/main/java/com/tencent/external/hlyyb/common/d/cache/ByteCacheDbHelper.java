package com.tencent.external.hlyyb.common.d.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite table behind a ByteCache: byte values by key. */
final class ByteCacheDbHelper extends SQLiteOpenHelper {
    private final ByteCache owner;

    ByteCacheDbHelper(ByteCache owner, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS byte_cache (key TEXT PRIMARY KEY, value BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS byte_cache");
        onCreate(db);
    }

    void put(String key, byte[] value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict("byte_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    byte[] get(String key) {
        try (Cursor c = getReadableDatabase().query("byte_cache", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }
}
