/*
 * Opens, versions and wraps a SQLite database kept under a caller-given directory, deciphering the
 * file through DataSecurity before each open and encrypting it again on close. getWritableDatabase
 * runs onCreate or onUpgrade in one transaction when the stored version differs from the
 * configured one, and getReadableDatabase falls back to a second open when that throws. Every data
 * method, writes included, goes through getReadableDatabase, and the opening flag, checked under
 * the object lock, rejects recursive opens from the callbacks.
 */
package com.valrorio.api.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.valrorio.app.base.utils.DataSecurity;

import java.io.File;

public abstract class SDSQLiteOpenHelper {
	private final static String TAG = SDSQLiteOpenHelper.class.getSimpleName();
	private final Context context;
	private final String name;
	private final CursorFactory factory;
	private final int version;
	private SQLiteDatabase database = null;
	private boolean opening = false;
	private String dbDirectory = null;
	private String dbPath = null;

	public SDSQLiteOpenHelper(Context context, String name, String dbDirectory, CursorFactory factory, int version) {
		if ( version <= 0 ) {
			throw new IllegalArgumentException("Version must be >= 1, was " + version);
		}
		this.context = context;
		this.name = name;
		this.factory = factory;
		this.version = version;
		this.dbDirectory = dbDirectory;
		// The path is plain concatenation, so dbDirectory must end with a separator: "dir/" and
		// "a.db" give "dir/a.db", while "dir" would give "dira.db".
		this.dbPath = dbDirectory + name;
	}

	/**
	 * Close any open database object.
	 */
	public synchronized void close() {
		// Closing while an open is in progress throws instead of dropping the half-built handle.
		if ( opening ) {
			throw new IllegalStateException("Closed during initialization");
		}
		if ( database != null ) {
			// The path is captured before closing so the file can be encrypted after the handle is
			// released; encryption runs even when the handle was already closed.
			String path = database.getPath();
			if ( database.isOpen() ) {
				database.close();
				database = null;
			}
			// 加密处理
			DataSecurity.encryption(path);
		}
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return getReadableDatabase().delete(table, whereClause, whereArgs);
	}

	public void execSQL(String sql) {
		getReadableDatabase().execSQL(sql);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		getReadableDatabase().execSQL(sql, bindArgs);
	}

	/**
	 * 获取sd卡中的文件
	 * 
	 * @param fileName
	 * @return
	 */
	public File getDatabasePath(String fileName) {
		File directory = null;
		// Creates the directory tree if missing and returns dbDirectory joined with fileName,
		// without checking the file itself.
		directory = new File(this.dbDirectory);
		if ( !directory.exists() ) {
			directory.mkdirs();
		}
		File databaseFile = new File(this.dbDirectory + fileName);
		return databaseFile;
	}

	public synchronized SQLiteDatabase getReadableDatabase() {
		// An open handle in any mode is returned as is; otherwise the writable open is tried
		// first.
		if ( database != null && database.isOpen() ) {
			return database;
		}
		if ( opening ) {
			throw new IllegalStateException("getReadableDatabase called recursively");
		}
		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			// An in-memory database (null name) has no file for a second try, so its failure is
			// rethrown.
			if ( name == null ) {
				throw e;
			}
			Log.e(TAG, "Couldn't open " + name + " for writing (will try read-only):", e);
		}
		SQLiteDatabase db = null;
		try {
			opening = true;

			// 解密文件
			DataSecurity.deciphering(dbPath);
			// The fallback reopens the deciphered file and, unlike the writable path, rejects any
			// version mismatch instead of upgrading.
			db = SQLiteDatabase.openDatabase(dbPath, factory, SQLiteDatabase.OPEN_READWRITE);
			if ( db.getVersion() != version ) {
				throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() + " to " + version + ": " + dbPath);
			}
			onOpen(db);
			Log.w(TAG, "Opened " + name + " in read-only mode");
			database = db;
			return database;
		} finally {
			opening = false;
			// A handle opened but not stored, after a version mismatch or a throwing onOpen, is
			// closed here.
			if ( db != null && db != database ) {
				db.close();
			}
		}
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if ( database != null && database.isOpen() && !database.isReadOnly() ) {
			return database; // The database is already open for business
		}
		if ( opening ) {
			throw new IllegalStateException("getWritableDatabase called recursively");
		}

		boolean success = false;
		SQLiteDatabase db = null;
		try {
			opening = true;
			// A null name gives an in-memory database; otherwise the file is deciphered and
			// created if absent.
			if ( name == null ) {
				db = SQLiteDatabase.create(null);
			} else {
				// 解密文件
				DataSecurity.deciphering(dbPath);
				db = SQLiteDatabase.openOrCreateDatabase(dbPath, factory);
			}
			int version = db.getVersion();
			// Stored version 0 runs onCreate and any other mismatch onUpgrade, e.g. stored 2 with
			// version 3 calls onUpgrade(db, 2, 3); setVersion shares the transaction, so a
			// throwing callback leaves the stored version unchanged.
			if ( version != this.version ) {
				db.beginTransaction();
				try {
					if ( version == 0 ) {
						onCreate(db);
					} else {
						onUpgrade(db, version, this.version);
					}
					db.setVersion(this.version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			success = true;
			return db;
		} finally {
			opening = false;
			// Only on success does the new handle replace the cached one, closing the old one,
			// such as a read-only fallback, and ignoring its close errors; a failed open closes
			// its own handle.
			if ( success ) {
				if ( database != null ) {
					try {
						database.close();
					} catch (Exception e) {
					}
				}
				database = db;
			} else {
				if ( db != null )
					db.close();
			}
		}
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return getReadableDatabase().insert(table, nullColumnHack, values);
	}

	public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
		return getReadableDatabase().insertOrThrow(table, nullColumnHack, values);
	}

	public abstract void onCreate(SQLiteDatabase db);

	public void onOpen(SQLiteDatabase db) {
	}

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Opens without the lock, the version check or onOpen, and caches whatever handle it opens.
	 */
	public SQLiteDatabase openSQLiteDatabase() {
		if ( database != null && database.isOpen() ) {
			return database;
		} else {
			DataSecurity.deciphering(dbPath);
			database = SQLiteDatabase.openDatabase(dbPath, factory, SQLiteDatabase.OPEN_READWRITE);
			return database;
		}
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return getReadableDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public Cursor queryWithFactory(CursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return getReadableDatabase().queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	public Cursor rawQueryWithFactory(CursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable) {
		return getReadableDatabase().rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
	}

	public long replace(String table, String nullColumnHack, ContentValues values) {
		return getReadableDatabase().replace(table, nullColumnHack, values);
	}

	public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
		return getReadableDatabase().replaceOrThrow(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getReadableDatabase().update(table, values, whereClause, whereArgs);
	}

}
