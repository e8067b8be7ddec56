/*
 * Models one recommended app and maps it to the tb_app table. The SQLiteDatabase constructor
 * creates the table, insert writes a row keyed by ID and may start a background icon download, and
 * getApp reads back one random other app. The icon field holds a web address until downloaded,
 * then a local path that getIconDrawable loads.
 */
package com.valrorio.api.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import com.valrorio.api.base.WorkBase;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.dao.DataHelper;
import com.valrorio.app.base.net.NetworkManager;

import java.io.Serializable;

/**
 * 推荐应用
 * 本地数据库模型，对应表名为tb_app
 * ** id	整形	应用ID
 * ** name	字符	应用名称
 * ** icon	字符	应用图标（下载前为网络地址，下载后为本地文件路径）
 * ** pkg	字符	应用包名称
 * ** description	字符	应用描述
 */
public class AppData implements Serializable {
	public static final String TABLE_NAME = "tb_app";
	public static final String TABLE_CLO_ID = "id";
	public static final String TABLE_CLO_NAME = "name";
	public static final String TABLE_CLO_ICON = "icon";
	public static final String TABLE_CLO_PKG = "pkg";
	public static final String TABLE_CLO_DESC = "description";

	//应用ID
	int id;
	//应用名称
	String name;
	//应用图标
	String icon;
	//应用包名称
	String pkg;
	//应用描述
	String desc;

	/**
	 * Transient, so it is skipped when the object is serialized; only the Context constructor sets
	 * it.
	 */
	transient Context context = null;
	BaseDao baseDao = null;

	public AppData() {
		super();
	}

	public AppData(Context context) {
		super();
		this.context = context;
		this.baseDao = new BaseDao(context);
	}

	/**
	 * Runs CREATE TABLE as a side effect while the database is built; the object's own fields stay
	 * at their defaults.
	 */
	public AppData(SQLiteDatabase db) {
		// 创建数据库表
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + TABLE_CLO_ID + " INTEGER PRIMARY KEY,"
				+ TABLE_CLO_NAME + " TEXT,"
				+ TABLE_CLO_ICON + " TEXT,"
				+ TABLE_CLO_PKG + " TEXT,"
				+ TABLE_CLO_DESC + " TEXT);");
	}

	/**
	 * 保存推荐应用（按ID替换），图标为网络地址时在后台下载图标后再次保存
	 */
	public void insert(DataHelper dataHelper, Object object) {
		AppData appData = (AppData) object;
		if (appData != null) {
			ContentValues contentValues = new ContentValues();
			// id is the table's INTEGER PRIMARY KEY, so saving an app again under the same ID
			// targets the same row rather than adding another.
			contentValues.put(TABLE_CLO_ID, appData.id);
			contentValues.put(TABLE_CLO_NAME, appData.name);
			contentValues.put(TABLE_CLO_ICON, appData.icon);
			contentValues.put(TABLE_CLO_PKG, appData.pkg);
			contentValues.put(TABLE_CLO_DESC, appData.desc);
			dataHelper.replace(TABLE_NAME, null, contentValues);

			// Only web addresses start a download, so a row whose icon already holds a local path
			// is not fetched again; the network work runs on its own thread.
			if (appData.icon != null && appData.icon.startsWith("http")) {
				new Thread(new AppIconInsertTask(appData)).start();
			}
		}
	}

	/**
	 * 随机取一个本地保存的推荐应用（不包括本应用），没有时返回null
	 */
	public AppData getApp(DataHelper dataHelper, int appId) {
		AppData appData = null;
		// The id != ? filter leaves out the caller's own app, and random() with limit 1 picks one
		// of the rest; with no other app stored the cursor is empty and null is returned.
		Cursor cursor = dataHelper.rawQuery("select * from " + TABLE_NAME + " where " + TABLE_CLO_ID
				+ " != ? order by random() limit 1", new String[] { String.valueOf(appId) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				appData = new AppData();
				appData.setId(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_ID)));
				appData.setName(cursor.getString(cursor.getColumnIndex(TABLE_CLO_NAME)));
				appData.setIcon(cursor.getString(cursor.getColumnIndex(TABLE_CLO_ICON)));
				appData.setPkg(cursor.getString(cursor.getColumnIndex(TABLE_CLO_PKG)));
				appData.setDesc(cursor.getString(cursor.getColumnIndex(TABLE_CLO_DESC)));
			}
			cursor.close();
		}
		return appData;
	}

	/**
	 * 下载图标到工作目录，返回本地文件路径，失败时返回null
	 */
	public String getIconFromUrl(Context context) {
		// The file name comes from the work directory plus the app ID, e.g. ID 7 gives app_icon_7,
		// so each app maps to one fixed file.
		String filePath = WorkBase.getWorkBasePath(context) + "app_icon_" + id;
		if (new NetworkManager(context).urlDownloadToFile(context, icon, filePath)) {
			return filePath;
		}
		return null;
	}

	/**
	 * 由本地图标文件生成Drawable，没有时返回null
	 */
	public Drawable getIconDrawable(Context context) {
		// icon must already hold a local file path; a path that does not name a readable image
		// yields null.
		return Drawable.createFromPath(icon);
	}

	public BaseDao getBaseDao() {
		return baseDao;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public String getPkg() {
		return pkg;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}
}
