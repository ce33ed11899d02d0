/*
 * Single process-wide helper for the patch-task database file, declaring schema version 6 and one
 * table class, TaskDao.
 */
package com.tencent.external.yybsdk.apkpatch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.external.yybsdk.apkpatch.task.TaskDao;

public class PatchDatabase extends BaseDatabaseHelper {
	private static final int version = 6;
	private static PatchDatabase instance;

	private static final Class<?>[] tables = { TaskDao.class };

	private PatchDatabase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
	}

	public static PatchDatabase getInstance(Context ctx) {
		// The instance is created lazily on the first call with a non-null context. Before that, a
		// null context yields null; once it exists, later calls ignore their context.
		if(instance == null && ctx != null) {
			instance = new PatchDatabase(ctx, "tmapkpatch_sdk.db", null, version);
		}
		return instance;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public Class<?>[] getTables() {
		return tables;
	}
}
