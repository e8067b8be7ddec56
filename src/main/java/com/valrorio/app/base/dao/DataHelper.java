/*
 * Holds the base.db helper at schema version 4 behind a lazily built singleton.
 */
package com.valrorio.app.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valrorio.api.base.data.AppData;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.api.base.data.MessageData;
import com.valrorio.api.base.data.StartData;

public class DataHelper extends BaseSQLiteDataHelper {

	private static DataHelper sharedInstance = null;

	/**
	 * Keeps the first caller's context; later calls get the same instance.
	 */
	public static DataHelper instance(Context context) {
		if (sharedInstance == null) {
			sharedInstance = new DataHelper(context, "base.db", null, 4);
		}
		return sharedInstance;
	}

	/**
	 * 创建SQLite
	 */
	public DataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	

	@Override
	public void onCreate(SQLiteDatabase database) {
		new ConfigData(database);
		new StartData(database);
		new MessageData(database);
		new AppData(database);
	}

	/**
	 * Runs when a nonzero stored version differs from 4, inside the transaction that
	 * getWritableDatabase opens. From version 1 it builds MessageData and AppData as onCreate
	 * does, and from version 2 only AppData; both then add extension4 to config. Every path drops
	 * and rebuilds config, so saved config rows do not survive.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		if (oldVersion == 1) {
			new MessageData(database);
			new AppData(database);
		} else if(oldVersion == 2) {
			new AppData(database);
		}
		
		if (oldVersion <= 2) {
			database.execSQL("ALTER TABLE config "
					+" ADD COLUMN extension4 INTEGER");
		}
		
		database.execSQL("drop table config");
		new ConfigData(database);
	}

}
