/*
 * Stores the progress of APK patch jobs in the apkpatchtask table and also supplies that table's
 * schema to the database helper. A row is identified by four values together: old APK path, patch
 * path, new APK path and algorithm code. saveTask updates a matching row or inserts a new one,
 * findTask reads a row back into an ApkPatchTaskInfo, and deleteTask and deleteExpiredTasks remove
 * rows. All database access goes through getHelper, which depends on the context field.
 */
package com.tencent.external.yybsdk.apkpatch.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.external.yybsdk.apkpatch.ApkPatchTask;
import com.tencent.external.yybsdk.apkpatch.ApkPatchTaskInfo;
import com.tencent.external.yybsdk.apkpatch.database.BaseDatabaseHelper;
import com.tencent.external.yybsdk.apkpatch.database.PatchDatabase;

public class TaskDao implements DbTable {
	private final String oldApkPathColumn = "oldApkPath";
	private final String patchPathColumn = "patchPath";
	private final String newApkPathColumn = "newApkPath";
	private final String algorithmsColumn = "alorithms";
	private final String processColumn = "process";
	private final String successFileIndexColumn = "successFileIndex";
	private final String successFilePositionColumn = "successFilePosition";
	private final String bspatchNewPointerColumn = "bspatchNewPointer";
	private final String bspatchOldPointerColumn = "bspatchOldPointer";
	private final String bspatchReadedBytesColumn = "bspatchReadedBytes";
	private final String successInflateCountColumn = "successInflateCount";
	private final String successDeflateCountColumn = "successDeflateCount";
	private final String statusColumn = "status";
	private final String updateTimeColumn = "updateTime";
	/**
	 * Read only by getHelper. The no-argument constructor, which the helper calls by reflection
	 * for schema work, leaves it null.
	 */
	public Context context;

	public TaskDao(){

	}

	public TaskDao(Context paramContext) {
		context = paramContext;
	}

	/**
	 * Returns the number of rows changed, or 0 when no row matches the four key values. It returns
	 * -1 for null input and -2 when the update throws. saveTask treats any result of 0 or below as
	 * a reason to insert.
	 */
	private int updateTask(ApkPatchTaskInfo paramTaskInfo, SQLiteDatabase paramSQLiteDatabase) {
		if (paramTaskInfo == null) {
			return -1;
		}
		int i;
		try {
			// The algorithm key is the short widened to int and written as decimal text, so 3
			// becomes "3". This matches how toContentValues stores it.
			i = paramSQLiteDatabase.update("apkpatchtask", toContentValues(paramTaskInfo),
					"oldApkPath = ? and patchPath = ? and newApkPath=? and alorithms=?",
					new String[]{paramTaskInfo.oldApkPath, paramTaskInfo.patchPath, paramTaskInfo.newApkPath, (int) paramTaskInfo.algorithm + ""});
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
		if (i > 0) {
			return i;
		}
		return 0;
	}

	/**
	 * Maps the cursor's current row to a new ApkPatchTaskInfo. The successFileIndex column fills
	 * successEntryCount and updateTime fills createTime. A null or non-numeric algorithm value
	 * makes Short.valueOf throw, and findTask catches that.
	 */
	private ApkPatchTaskInfo readTask(Cursor cursor) {
		ApkPatchTaskInfo localObject = new ApkPatchTaskInfo();
		((ApkPatchTaskInfo) localObject).oldApkPath = cursor.getString(cursor.getColumnIndex("oldApkPath"));
		((ApkPatchTaskInfo) localObject).patchPath = cursor.getString(cursor.getColumnIndex("patchPath"));
		((ApkPatchTaskInfo) localObject).newApkPath = cursor.getString(cursor.getColumnIndex("newApkPath"));
		((ApkPatchTaskInfo) localObject).algorithm = Short.valueOf(cursor.getString(cursor.getColumnIndex("alorithms"))).shortValue();
		((ApkPatchTaskInfo) localObject).successEntryCount = cursor.getLong(cursor.getColumnIndex("successFileIndex"));
		((ApkPatchTaskInfo) localObject).successFilePosition = cursor.getLong(cursor.getColumnIndex("successFilePosition"));
		((ApkPatchTaskInfo) localObject).status = cursor.getInt(cursor.getColumnIndex("status"));
		((ApkPatchTaskInfo) localObject).createTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
		((ApkPatchTaskInfo) localObject).successDeflateCount = cursor.getInt(cursor.getColumnIndex("successDeflateCount"));
		((ApkPatchTaskInfo) localObject).successInflateCount = cursor.getInt(cursor.getColumnIndex("successInflateCount"));
		((ApkPatchTaskInfo) localObject).bspatchNewPointer = cursor.getInt(cursor.getColumnIndex("bspatchNewPointer"));
		((ApkPatchTaskInfo) localObject).bspatchReadedBytes = cursor.getInt(cursor.getColumnIndex("bspatchReadedBytes"));
		((ApkPatchTaskInfo) localObject).bspatchOldPointer = cursor.getInt(cursor.getColumnIndex("bspatchOldPointer"));
		((ApkPatchTaskInfo) localObject).process = cursor.getInt(cursor.getColumnIndex("process"));
		return localObject;
	}

	/**
	 * Writes the same fourteen columns that readTask reads. _id and taskId are never set here, so
	 * _id is assigned by its AUTOINCREMENT key on insert.
	 */
	private ContentValues toContentValues(ApkPatchTaskInfo paramTaskInfo) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("oldApkPath", paramTaskInfo.oldApkPath);
		localContentValues.put("patchPath", paramTaskInfo.patchPath);
		localContentValues.put("newApkPath", paramTaskInfo.newApkPath);
		localContentValues.put("alorithms", (int) paramTaskInfo.algorithm + "");
		localContentValues.put("successFileIndex", Long.valueOf(paramTaskInfo.successEntryCount));
		localContentValues.put("successFilePosition", Long.valueOf(paramTaskInfo.successFilePosition));
		localContentValues.put("process", Integer.valueOf(paramTaskInfo.process));
		localContentValues.put("successDeflateCount", Integer.valueOf(paramTaskInfo.successDeflateCount));
		localContentValues.put("successInflateCount", Integer.valueOf(paramTaskInfo.successInflateCount));
		localContentValues.put("bspatchNewPointer", Integer.valueOf(paramTaskInfo.bspatchNewPointer));
		localContentValues.put("bspatchOldPointer", Integer.valueOf(paramTaskInfo.bspatchOldPointer));
		localContentValues.put("bspatchReadedBytes", Integer.valueOf(paramTaskInfo.bspatchReadedBytes));
		localContentValues.put("status", Integer.valueOf(paramTaskInfo.status));
		localContentValues.put("updateTime", Long.valueOf(paramTaskInfo.createTime));
		return localContentValues;
	}

	public ApkPatchTaskInfo findTask(ApkPatchTask paramApkPatchTask) {
		// Any empty path returns null without a query. The task and its patchInfo must be
		// non-null, because both are dereferenced before the try.
		if (!TextUtils.isEmpty(paramApkPatchTask.oldApkPath) && !TextUtils.isEmpty(paramApkPatchTask.patchInfo.getPatchPath()) && !TextUtils.isEmpty(paramApkPatchTask.newApkPath)) {
			Cursor cursor = null;
			try {
				cursor = getHelper().getReadableDatabase().rawQuery("select * from apkpatchtask where oldApkPath = ? and patchPath = ? and newApkPath = ? and alorithms = ?", new String[]{paramApkPatchTask.oldApkPath, paramApkPatchTask.patchInfo.getPatchPath(), paramApkPatchTask.newApkPath, (int) paramApkPatchTask.patchAlgorithm + ""});
				// Only the first matching row is read. The finally block closes the cursor on this
				// return as well as on the error path.
				if (cursor != null && cursor.moveToFirst()) {
					ApkPatchTaskInfo taskInfo = readTask(cursor);
					return taskInfo;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	@Override
	public String getTableName() {
		return "apkpatchtask";
	}

	/**
	 * No extra work is done before or after an upgrade step, and none after table creation.
	 */
	@Override
	public void onPreUpgrade(int i, int j, SQLiteDatabase sqLiteDatabase) {
	}

	/**
	 * A null task writes nothing and still returns true. false comes only from an exception, for
	 * example when getHelper returns null because the database was never created with a context.
	 */
	public boolean saveTask(ApkPatchTaskInfo paramTaskInfo) {
		Object localObject;
		if (paramTaskInfo != null) {
			try {
				localObject = getHelper().getWritableDatabase();
				// Updates first so a task already stored keeps a single row for its key. The
				// insert runs only when nothing matched or the update threw.
				if (updateTask(paramTaskInfo, (SQLiteDatabase) localObject) <= 0) {
					((SQLiteDatabase) localObject).insert("apkpatchtask", null, toContentValues(paramTaskInfo));
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	@Override
	public String[] getUpgradeSql(int oldVersion, int newVersion) {
		// Only the 5-to-6 step has statements, and they add seven columns. Every other step
		// returns null, so onUpgrade runs no SQL for it. Rows carried over hold null in the added
		// columns.
		if ((oldVersion == 5) && (newVersion == 6)) {
			return new String[]{
					"ALTER TABLE apkpatchtask ADD alorithms INTEGER;"
					, "ALTER TABLE apkpatchtask ADD process INTEGER;"
					, "ALTER TABLE apkpatchtask ADD successInflateCount INTEGER;"
					, "ALTER TABLE apkpatchtask ADD successDeflateCount INTEGER;"
					, "ALTER TABLE apkpatchtask ADD bspatchNewPointer INTEGER;"
					, "ALTER TABLE apkpatchtask ADD bspatchOldPointer INTEGER;"
					, "ALTER TABLE apkpatchtask ADD bspatchReadedBytes INTEGER;"
			};
		}
		return null;
	}

	@Override
	public String getCreateSql() {
		// Run by createTables. The "if not exists" clause lets it run against an existing table
		// without error, as happens in onDowngrade after the rows are cleared.
		return "CREATE TABLE if not exists " + "apkpatchtask" + "( " + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + "taskId" + " INTEGER " + ", " + "oldApkPath" + " TEXT, " + "patchPath" + " TEXT, successFileIndex INTEGER, " + "alorithms" + " TEXT, " + "successFilePosition" + " INTEGER " + ", " + "newApkPath" + " TEXT, " + "status" + " INTEGER, " + "updateTime" + " INTEGER, " + "process" + " INTEGER, " + "bspatchNewPointer" + " INTEGER, " + "bspatchOldPointer" + " INTEGER, " + "bspatchReadedBytes" + " INTEGER, " + "successInflateCount" + " INTEGER, " + "successDeflateCount" + " INTEGER);";
	}

	@Override
	public void onPostUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
	}

	public boolean deleteTask(ApkPatchTask paramApkPatchTask) {
		// Uses the same key and empty-path rule as findTask. Returns true when nothing was deleted
		// and also when a path is empty; it returns false only on an exception.
		if ((!TextUtils.isEmpty(paramApkPatchTask.oldApkPath)) && (!TextUtils.isEmpty(paramApkPatchTask.patchInfo.getPatchPath())) && (!TextUtils.isEmpty(paramApkPatchTask.newApkPath))) {
			try {
				getHelper().getWritableDatabase().delete("apkpatchtask", "oldApkPath = ? and patchPath = ? and newApkPath = ? and alorithms = ?", new String[]{paramApkPatchTask.oldApkPath, paramApkPatchTask.patchInfo.getPatchPath(), paramApkPatchTask.newApkPath, (int) paramApkPatchTask.patchAlgorithm + ""});
			} catch (Exception localException) {
				localException.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets the shared PatchDatabase. With a null context, it returns the existing instance, or
	 * null when none exists yet.
	 */
	public BaseDatabaseHelper getHelper() {
		return PatchDatabase.getInstance(context);
	}

	public boolean deleteExpiredTasks() {
		boolean bool1 = false;
		boolean bool0;
		try {
			// tasks past status 4 or not updated for 30 days
			long l = System.currentTimeMillis() - 2592000000L;
			// The cutoff goes into the where clause as plain numbers; with now at 5000000000000
			// the clause reads "status>4 or updateTime<4997407999999"... Returns true only when at
			// least one row was removed. Zero rows and an exception both give false.
			bool0 = getHelper().getWritableDatabase().delete("apkpatchtask", "status>" + 4 + " or updateTime<" + l, null) > 0?true:bool1;

		} catch (Exception e) {
			e.printStackTrace();
			bool0 = false;
		}
		return bool0;
	}

	@Override
	public void onTableCreated() {
	}

}
