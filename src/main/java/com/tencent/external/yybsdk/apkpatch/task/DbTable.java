package com.tencent.external.yybsdk.apkpatch.task;

import android.database.sqlite.SQLiteDatabase;

/**
 * 建表以及表升级的时候的操作数据库事物时的操作
 */
public abstract interface DbTable {
	/**
	 * 获取创建的sql
	 * @return String
	 */
	String getCreateSql();

	/**
	 * 获取当前的表名字
	 * @return String
	 */
	String getTableName();

	/**
	 * 表创建完成
	 */
	void onTableCreated();

	/**
	 * 获取升级当前表的固定sql
	 * 如果没有则返回null
	 * @param oldVersion
	 * @param newVersion
	 * @return String[]
	 */
	String[] getUpgradeSql(int oldVersion, int newVersion);

	/**
	 * 表升级之前的处理
	 * @param oldVersion
	 * @param newVersion
	 * @param db
	 */
	void onPreUpgrade(int oldVersion, int newVersion, SQLiteDatabase db);

	/**
	 * 表升级之后的处理
	 * @param oldVersion
	 * @param newVersion
	 * @param db
	 */
	void onPostUpgrade(int oldVersion, int newVersion, SQLiteDatabase db);
}
