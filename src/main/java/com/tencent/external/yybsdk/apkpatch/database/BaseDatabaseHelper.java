/*
 * Base SQLite helper that creates, upgrades and resets a schema made of the DbTable classes a
 * subclass lists in getTables(). Each lifecycle callback creates an instance of every listed class
 * by reflection, then asks it for SQL or notifies it. Each class therefore needs a public
 * no-argument constructor. onOpen compares the database's stored version with getVersion() and
 * sends the work to onUpgrade or onDowngrade. The overridden database getters wait until no other
 * thread holds the database lock.
 */
package com.tencent.external.yybsdk.apkpatch.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.tencent.external.yybsdk.apkpatch.task.DbTable;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
	public BaseDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
	}

	/**
	 * Target schema version that onOpen compares with db.getVersion().
	 */
	public abstract int getVersion();

	/**
	 * get tables of current Database
	 */
	public abstract Class<?>[] getTables();

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase localSQLiteDatabase = super.getReadableDatabase();
		// Polls every 10 ms until no other thread holds the database lock, with no timeout; a lock
		// held by the calling thread returns at once.
		while(true) {
			boolean lockedByCurrentThread = localSQLiteDatabase.isDbLockedByCurrentThread();
			boolean lockedByOtherThreads = localSQLiteDatabase.isDbLockedByOtherThreads();
			if(lockedByCurrentThread || !lockedByOtherThreads) {
				return localSQLiteDatabase;
			}
			SystemClock.sleep(10L);
		}
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Uses the same wait as getReadableDatabase: it returns once no other thread holds the
		// lock, or at once if this thread already holds it.
		SQLiteDatabase localSQLiteDatabase = super.getWritableDatabase();
		while(true) {
			boolean lockedByCurrentThread = localSQLiteDatabase.isDbLockedByCurrentThread();
			boolean lockedByOtherThreads = localSQLiteDatabase.isDbLockedByOtherThreads();
			if(lockedByCurrentThread || !lockedByOtherThreads) {
				return localSQLiteDatabase;
			}
			SystemClock.sleep(10L);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs the create SQL for every table first, then notifies a fresh instance of each table
		// class. A failure to instantiate or notify one table is printed, and the loop moves on to
		// the next.
		createTables(db);
		Class<?>[] list;
		int len;
		Object localObject2;
		Object localObject1;
		list = getTables();
		len = list.length;
		int i = 0;
		while (i < len) {
			localObject2 = list[i];
			try {
				localObject1 = (DbTable) ((Class<?>) localObject2).newInstance();
				((DbTable) localObject1).onTableCreated();
			} catch (Exception e) {
				e.printStackTrace();
			}
			i += 1;
		}

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// dropTables only deletes rows, so the tables stay in place and their create SQL then runs
		// against them.
		dropTables(db);
		createTables(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		int currentVersion = db.getVersion();
		// A stored version of 0 returns with no upgrade or downgrade.
		if(currentVersion == 0) {
			return;
		}
		if(currentVersion < getVersion()) {
			onUpgrade(db, currentVersion, getVersion());
			return;
		}
		if(currentVersion > getVersion()) {
			onDowngrade(db, currentVersion, getVersion());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades one version at a time. Going from 4 to 6, every table gets the 4-to-5 step,
		// then every table gets the 5-to-6 step; each step runs onPreUpgrade, then the table's
		// statements, then onPostUpgrade. A failing statement is printed and the remaining
		// statements still run. Any other exception skips the rest of that table's step only.
		while(oldVersion < newVersion) {
			Class<?>[] list = getTables();
			int len = list.length;
			for(int i = 0; i < len; i++) {
				Class<?> m = list[i];
				try {
					DbTable localDbTable = (DbTable) m.newInstance();
					localDbTable.onPreUpgrade(oldVersion, oldVersion + 1, db);
					String[] arrayOfString = localDbTable.getUpgradeSql(oldVersion, oldVersion + 1);
					if (arrayOfString != null) {
						int sqlLen = arrayOfString.length;
						for(int j = 0; j < sqlLen; j++) {
							try {
								db.execSQL(arrayOfString[j]);
							} catch(SQLException e) {
								e.printStackTrace();
							}
						}
					}
					localDbTable.onPostUpgrade(oldVersion, oldVersion + 1, db);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			oldVersion += 1;
		}
	}

	private void createTables(SQLiteDatabase db) {
		Class<?>[] list = getTables();
		int len = list.length;
		for (int i = 0; i < len; i++) {
			Class<?> m = list[i];
			DbTable localDbTable;
			String createSql = null;
			try {
				localDbTable =  (DbTable) m.newInstance();
				createSql = localDbTable.getCreateSql();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If instantiation fails, createSql stays null and that table is skipped. An exception
			// from execSQL itself is not caught here and reaches the caller.
			if(createSql != null && createSql.length() > 0) {
				db.execSQL(createSql);
			}
		}
	}

	private void dropTables(SQLiteDatabase db) {
		Class<?>[] list = getTables();
		int len = list.length;
		for(int i = 0; i < len; i++) {
			Class<?> m = list[i];
			try {
				DbTable localDbTable =  (DbTable) m.newInstance();
				// A null where clause deletes every row of the table.
				db.delete(localDbTable.getTableName(), null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
