/*
 * Sets up the local SQLite file that tracks free, paid and first-day item names, plus the
 * effective date. On creation it builds the four tables and seeds the effective-date row with the
 * install date.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

/**
 * 免费使用次数数据库
 * free：当天已免费使用的项目；payed：已付费的项目；firstday：安装首日赠送的项目；
 * efectdate：当前生效日期和安装日期
 */
public class IsFreeDatabaseHelper extends SQLiteDataHelper {

	public IsFreeDatabaseHelper(Context context) {
		super(context, "isfree.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE free (freename TEXT);");
		db.execSQL("CREATE TABLE payed (payedname TEXT);");
		db.execSQL("CREATE TABLE firstday (usedname TEXT);");
		db.execSQL("CREATE TABLE efectdate (efectdate TEXT, firstdate TEXT);");
		// 安装日期同时作为首个生效日期
		String today = IsFree.DATE_FORMAT.format(new Date());
		// The same formatted date goes into both columns, so the install day is also the first
		// effective date. It is the only row this code inserts into efectdate.
		db.execSQL("insert into efectdate (efectdate, firstdate) values (?, ?)", new Object[] { today, today });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
