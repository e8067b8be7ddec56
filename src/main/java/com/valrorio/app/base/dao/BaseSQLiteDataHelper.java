package com.valrorio.app.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.valrorio.app.base.utils.DataSecurity;

import java.io.File;

/**
 * 以继承的方式管理一个数据库低成本的方式
 * 
 */
public abstract class BaseSQLiteDataHelper {

	/**
	 * Written in Chinese above: manages one database through inheritance, at low cost.
	 */
	private static final String logTag = BaseSQLiteDataHelper.class
			.getSimpleName();

	/**
	 * Static, so every subclass and instance shares one open handle; closing through any helper
	 * closes it for all.
	 */
	private static SQLiteDatabase sharedDatabase = null;

	private final String databaseName;
	private final SQLiteDatabase.CursorFactory cursorFactory;
	private final int version;
	private final Context context;

	/**
	 * Guards against reentry while onCreate, onUpgrade or onOpen is running.
	 */
	private boolean initializing = false;

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * create
	 * 
	 * @param context
	 *            {@link Context} to use for locating paths to the the database.
	 * @param databaseName
	 *            of the database file, or null for an in-memory database
	 * @param cursorFactory
	 *            to use for creating cursor objects
	 * @param version
	 *            {@link SQLiteDatabase} on-disk database version
	 */
	public BaseSQLiteDataHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory cursorFactory, int version) {
		if (version <= 0) {
			throw new IllegalArgumentException("Version must be >= 1, was "
					+ version);
		}

		this.context = context;
		this.databaseName = databaseName;
		this.cursorFactory = cursorFactory;
		this.version = version;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// Action
	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// Database Operations

	/**
	 * Closes any open database object.
	 * 
	 */
	public synchronized void close() {
		// Closing in the middle of a schema change would leave the version unset, so it is
		// refused.
		if (initializing)
			throw new IllegalStateException("Closed during initialization");

		if (sharedDatabase != null) {

			// The path is read before closing, so the file can be encrypted again after the handle
			// is released.
			String databasePath = sharedDatabase.getPath();

			if (sharedDatabase.isOpen()) {
				sharedDatabase.close();
				sharedDatabase = null;
			}

			// Runs even when the handle was already closed, so a file left open elsewhere gets
			// encrypted only here.
			DataSecurity.encryption(databasePath);
		}
	}

	/**
	 * @see {@link SQLiteDatabase#compileStatement(String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public SQLiteStatement compileStatement(String sql) {
		// Goes through getReadableDatabase, so this is the one wrapper whose open failure is
		// thrown to the caller.
		return getReadableDatabase().compileStatement(sql);
	}

	/**
	 * @see {@link SQLiteDatabase#delete(String, String, String[])}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		// -1 means the delete failed or could not open the database; every data wrapper below
		// but the OrThrow ones swallows exceptions this way.
		int result = -1;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			result = sharedDatabase.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @see {@link SQLiteDatabase#execSQL(String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public void execSQL(String sql) {
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			sharedDatabase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see {@link SQLiteDatabase#execSQL(String, Object[])}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public void execSQL(String sql, Object[] bindArgs) {
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			sharedDatabase.execSQL(sql, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create and/or open a database.
	 * 
	 * @return a database object valid until {@link #getWritableDatabase} or
	 *         {@link #close} is called.
	 * @throws SQLiteException
	 *             if the database cannot be opened
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		// Any open handle is returned, even a read-only one.
		if (sharedDatabase != null && sharedDatabase.isOpen()) {
			return sharedDatabase;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			// Writable is tried first; read-only is only the fallback.
			return getWritableDatabase();
		} catch (SQLiteException e) {
			// An in-memory database has no file to reopen read-only.
			if (databaseName == null)
				throw e; // Can't open a temp database read-only!
			Log.e(logTag, "Couldn't open " + databaseName
					+ " for writing (will try read-only):", e);
		}

		SQLiteDatabase database = null;
		try {
			initializing = true;

			File databaseFile = context.getDatabasePath(databaseName);

			// 获取数据库文件的路径
			String filePath = databaseFile.getPath();

			// 判断文件是否存在，若存在，则对以上路径的文件进行解密
			if (databaseFile.exists()) {
				DataSecurity.deciphering(filePath);
			}

			database = SQLiteDatabase.openDatabase(filePath, cursorFactory,
					SQLiteDatabase.OPEN_READONLY);
			// Read-only mode cannot run onCreate or onUpgrade, so any version mismatch is an
			// error.
			if (database.getVersion() != version) {
				throw new SQLiteException(
						"Can't upgrade read-only database from version "
								+ database.getVersion() + " to " + version
								+ ": " + filePath);
			}

			onOpen(database);
			Log.w(logTag, "Opened " + databaseName + " in read-only mode");
			sharedDatabase = database;
			return sharedDatabase;
		} finally {
			initializing = false;

			// A handle that was opened but not kept, because of the version error or an exception,
			// is closed here.
			if (database != null && database != sharedDatabase) {

				database.close();
			}
		}
	}

	/**
	 * Create and/or open a database that will be used for reading and writing.
	 * 
	 * @return a database object valid until {@link #close} is called.
	 * @throws SQLiteException
	 *             if the database cannot be opened for writing
	 */
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Unlike the readable path, a read-only handle is not reused; a writable one replaces it.
		if (sharedDatabase != null && sharedDatabase.isOpen()
				&& !sharedDatabase.isReadOnly()) {
			return sharedDatabase;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		boolean success = false;
		SQLiteDatabase database = null;

		try {
			initializing = true;

			if (databaseName == null) {
				database = SQLiteDatabase.create(null);
			} else {

				File databaseFile = context.getDatabasePath(databaseName);

				// 判断文件是否存在，若存在，则对以上路径的文件进行解密
				if (databaseFile.exists()) {
					DataSecurity.deciphering(databaseFile.getAbsolutePath());
				}

				database = context.openOrCreateDatabase(databaseName,
						Context.MODE_PRIVATE, cursorFactory);
			}

			// Version 0 means a fresh file. For example, a stored 2 against this.version 4 runs
			// onUpgrade(db, 2, 4).
			int version = database.getVersion();
			if (version != this.version) {
				// The schema change and the version bump commit together, so a failed upgrade is
				// tried again next open.
				database.beginTransaction();
				try {
					if (version == 0) {
						onCreate(database);
					} else {
						onUpgrade(database, version, this.version);
					}
					database.setVersion(this.version);
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}

			onOpen(database); // 打开SQLite
			success = true;
			return database;
		} finally {

			initializing = false;
			if (success) {
				// The old shared handle, possibly read-only, is closed before it is replaced;
				// errors on that close are ignored.
				if (sharedDatabase != null) {
					try {
						sharedDatabase.close();
					} catch (Exception e) {
					}
				}
				sharedDatabase = database;
			} else {
				// On failure the new handle is closed and the old shared one is kept.
				if (database != null)
					database.close();
			}
		}
	}

	/**
	 * @see {@link SQLiteDatabase#insert(String, String, ContentValues)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public long insert(String table, String nullColumnHack,
			ContentValues values) {
		long rowID = -1;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			rowID = sharedDatabase.insert(table, nullColumnHack, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowID;
	}

	/**
	 * @see {@link SQLiteDatabase#insertOrThrow(String, String, ContentValues)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public long insertOrThrow(String table, String nullColumnHack,
			ContentValues values) {
		long rowID = -1;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			rowID = sharedDatabase.insertOrThrow(table, nullColumnHack, values);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return rowID;
	}

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables and the initial population of the tables should
	 * happen.
	 * 
	 * @param db
	 *            The database.
	 */
	public abstract void onCreate(SQLiteDatabase db);

	/**
	 * Called when the database needs to be upgraded. The implementation should
	 * use this method to drop tables, add tables, or do anything else it needs
	 * to upgrade to the new schema version.
	 * 
	 * <p>
	 * The SQLite ALTER TABLE documentation can be found
	 * <a href="http://sqlite.org/lang_altertable.html">here</a>. If you add new
	 * columns you can use ALTER TABLE to insert them into a live table. If you
	 * rename or remove columns you can use ALTER TABLE to rename the old table,
	 * then create the new table and then populate the new table with the
	 * contents of the old table.
	 * </p>
	 * 
	 * @param db
	 *            The database.
	 * @param oldVersion
	 *            The old database version.
	 * @param newVersion
	 *            The new database version.
	 */
	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	/**
	 * Called when the database has been opened. The implementation should check
	 * {@link SQLiteDatabase#isReadOnly} before updating the database.
	 * 
	 * @param db
	 *            The database.
	 */
	public void onOpen(SQLiteDatabase db) {
	}

	/**
	 * @see {@link SQLiteDatabase#query(String, String[], String, String[],
	 *      String, String, String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		Cursor cursor = null;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#query(String, String[], String, String[],
	 *      String, String, String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		Cursor cursor = null;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#query(String, String[], String, String[],
	 *      String, String, String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor query(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		Cursor cursor = null;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.query(distinct, table, columns, selection,
					selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#queryWithFactory(SQLiteDatabase.CursorFactory,
	 *      boolean, String, String[], String, String[], String, String,
	 *      String, String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor queryWithFactory(SQLiteDatabase.CursorFactory cursorFactory,
			boolean distinct, String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		Cursor cursor = null;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.queryWithFactory(cursorFactory, distinct,
					table, columns, selection, selectionArgs, groupBy, having,
					orderBy, limit);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#rawQuery(String, String[])}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.rawQuery(sql, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#rawQueryWithFactory(SQLiteDatabase.CursorFactory,
	 *      String, String[], String)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public Cursor rawQueryWithFactory(SQLiteDatabase.CursorFactory cursorFactory, String sql,
			String[] selectionArgs, String editTable) {
		Cursor cursor = null;

		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			cursor = sharedDatabase.rawQueryWithFactory(cursorFactory, sql,
					selectionArgs, editTable);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	/**
	 * @see {@link SQLiteDatabase#replace(String, String, ContentValues)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public long replace(String table, String nullColumnHack,
			ContentValues initialValues) {
		long rowID = -1;

		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			rowID = sharedDatabase.replace(table, nullColumnHack, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowID;
	}

	/**
	 * @see {@link SQLiteDatabase#replaceOrThrow(String, String, ContentValues)}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public long replaceOrThrow(String table, String nullColumnHack,
			ContentValues initialValues) {
		long rowID = -1;

		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			rowID = sharedDatabase.replaceOrThrow(table, nullColumnHack,
					initialValues);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rowID;
	}

	/**
	 * @see {@link SQLiteDatabase#update(String, ContentValues, String,
	 *      String[])}
	 * @see #getReadableDatabase()
	 * @see #getWritableDatabase()
	 */
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		// 0 is returned both on failure and when no row matched.
		int rowNum = 0;

		try {
			if (sharedDatabase == null || !sharedDatabase.isOpen()) {
				sharedDatabase = getReadableDatabase();
			}

			rowNum = sharedDatabase.update(table, values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowNum;
	}

}
