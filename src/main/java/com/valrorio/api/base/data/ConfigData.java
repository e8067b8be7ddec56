/*
 * Holds the single ad-configuration row and maps it to the config table. The SQLiteDatabase
 * constructor builds the table, insert empties the table and writes this one row, and find reads a
 * row back by app ID and type. Besides six fixed columns there are eight integer and six text
 * extension slots, whose column names are a base name plus the slot number, so the constructor,
 * insert and find must agree on that naming. Objects returned by find carry no DAO.
 */
package com.valrorio.api.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.dao.DataHelper;

import java.io.Serializable;

/**
 * 广告配置
 * 本地数据库模型，对应表名为config，只保存一条配置记录
 * ** app_id	整形	应用ID
 * ** type	整形	配置类型
 * ** switch_of_banner	整形	横幅广告开关
 * ** switch_of_qian	整形	积分墙开关
 * ** switch_of_cast	整形	付费开关
 * ** switch_of_ad_report	整形	广告统计开关
 * ** extension1~8	整形	扩展属性
 * ** extension_str1~6	字符	扩展属性
 */
public class ConfigData implements Serializable {
	/**
	 * Table name shared by the CREATE TABLE, the delete in insert and the select in find.
	 */
	public static final String TABLE_NAME = "config";
	public static final String TABLE_CLO_APP_ID = "app_id";
	public static final String TABLE_CLO_TYPE = "type";
	public static final String TABLE_CLO_BANNER_SWITCH = "switch_of_banner";
	public static final String TABLE_CLO_QIAN_SWITCH = "switch_of_qian";
	public static final String TABLE_CLO_CAST_SWITCH = "switch_of_cast";
	public static final String TABLE_CLO_AD_REPORT_SWITCH = "switch_of_ad_report";
	/**
	 * Base name for the integer extension columns; appending 1 to 8 gives extension1 through
	 * extension8.
	 */
	public static final String TABLE_CLO_EXTENSION = "extension";
	/**
	 * Base name for the text extension columns; appending 1 to 6 gives extension_str1 through
	 * extension_str6.
	 */
	public static final String TABLE_CLO_EXTENSION_STR = "extension_str";

	//开关打开
	public static final int CONFIG_SWITCH_ON = 1;

	//应用ID
	private int appId;
	//配置类型
	private int type;
	//横幅广告开关
	private int bannerSwitch;
	//积分墙开关
	private int qianSwitch;
	//付费开关
	private int castSwitch;
	//广告统计开关
	private int adReportSwitch;
	//扩展属性
	private int extension1;
	private int extension2;
	private int extension3;
	private int extension4;
	private int extension5;
	private int extension6;
	private int extension7;
	private int extension8;
	/**
	 * The six text slots are read back with getString, so a slot that was stored as NULL comes
	 * back as null.
	 */
	private String extensionStr1;
	private String extensionStr2;
	private String extensionStr3;
	private String extensionStr4;
	private String extensionStr5;
	private String extensionStr6;

	/**
	 * Set only by the Context constructor; the empty and SQLiteDatabase constructors leave it
	 * null, so getBaseDao on those objects returns null.
	 */
	private BaseDao baseDao = null;

	/**
	 * Plain constructor that find uses to build its result before filling it from the cursor.
	 */
	public ConfigData() {
		super();
	}

	/**
	 * Opens a BaseDao on the given context for callers that reach the database through getBaseDao.
	 */
	public ConfigData(Context context) {
		super();
		this.baseDao = new BaseDao(context);
	}

	/**
	 * Runs CREATE TABLE while the database is built; the object keeps default values. No column is
	 * a key, so it is insert's delete-first step that keeps the table to one row.
	 */
	public ConfigData(SQLiteDatabase db) {
		// 创建数据库表
		String sql = "CREATE TABLE " + TABLE_NAME + " (" + TABLE_CLO_APP_ID + " INTEGER,"
				+ TABLE_CLO_TYPE + " INTEGER,"
				+ TABLE_CLO_BANNER_SWITCH + " INTEGER,"
				+ TABLE_CLO_QIAN_SWITCH + " INTEGER,"
				+ TABLE_CLO_CAST_SWITCH + " INTEGER,"
				+ TABLE_CLO_AD_REPORT_SWITCH + " INTEGER";
		// Appends the integer columns in order, e.g. i = 3 adds ",extension3 INTEGER"; the upper
		// bound must match the eight slots that insert and find use.
		for (int i = 1; i <= 8; i++) {
			sql += "," + TABLE_CLO_EXTENSION + i + " INTEGER";
		}
		// The leading comma on each piece keeps the column list valid after the fixed columns,
		// e.g. i = 2 adds ",extension_str2 TEXT".
		for (int i = 1; i <= 6; i++) {
			sql += "," + TABLE_CLO_EXTENSION_STR + i + " TEXT";
		}
		// The closing parenthesis is added only here, after both loops have appended their
		// columns.
		db.execSQL(sql + ");");
	}

	public BaseDao getBaseDao() {
		return baseDao;
	}

	/**
	 * 保存配置：先清除旧的配置，只保留这一条
	 */
	public void insert(DataHelper dataHelper, Object object) {
		// The cast throws ClassCastException for any other type; a null argument is passed over
		// without touching the table.
		ConfigData configData = (ConfigData) object;
		if (configData != null) {
			// Deleting every row first, with no where clause, keeps at most one configuration
			// stored, whatever app ID or type the old one had.
			dataHelper.delete(TABLE_NAME, null, null);
			// Gathering the getters into arrays lets the loops below derive each column name from
			// the index.
			int[] extensions = { configData.getExtension1(), configData.getExtension2(),
					configData.getExtension3(), configData.getExtension4(), configData.getExtension5(),
					configData.getExtension6(), configData.getExtension7(), configData.getExtension8() };
			String[] extensionStrs = { configData.getExtensionStr1(), configData.getExtensionStr2(),
					configData.getExtensionStr3(), configData.getExtensionStr4(),
					configData.getExtensionStr5(), configData.getExtensionStr6() };
			ContentValues contentValues = new ContentValues();
			contentValues.put(TABLE_CLO_APP_ID, configData.getAppId());
			contentValues.put(TABLE_CLO_TYPE, configData.getType());
			contentValues.put(TABLE_CLO_BANNER_SWITCH, configData.getBannerSwitch());
			contentValues.put(TABLE_CLO_QIAN_SWITCH, configData.getQianSwitch());
			contentValues.put(TABLE_CLO_CAST_SWITCH, configData.getCastSwitch());
			contentValues.put(TABLE_CLO_AD_REPORT_SWITCH, configData.getAdReportSwitch());
			// The index starts at 0, so the column suffix is i + 1: extensions[0] goes to
			// extension1 and extensions[7] to extension8.
			for (int i = 0; i < extensions.length; i++) {
				contentValues.put(TABLE_CLO_EXTENSION + (i + 1), extensions[i]);
			}
			// Null strings are put as they are, so an unset text slot is stored as NULL.
			for (int i = 0; i < extensionStrs.length; i++) {
				contentValues.put(TABLE_CLO_EXTENSION_STR + (i + 1), extensionStrs[i]);
			}
			// A plain insert; the delete above is what stops rows piling up.
			dataHelper.insert(TABLE_NAME, null, contentValues);
		}
	}

	/**
	 * 查询本应用保存的配置，没有时返回null
	 */
	public ConfigData find(DataHelper dataHelper, int appId, String type) {
		ConfigData configData = null;
		// Only the first matching row is read; since insert keeps at most one row, a stored row
		// with another app ID or type makes this return null.
		Cursor cursor = dataHelper.rawQuery("select * from " + TABLE_NAME + " where "
				+ TABLE_CLO_APP_ID + " = ? and " + TABLE_CLO_TYPE + " = ?",
				new String[] { String.valueOf(appId), type });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				configData = new ConfigData();
				// Columns are looked up by name, so their order in the table does not matter, but
				// the names must match those the SQLiteDatabase constructor created.
				configData.setAppId(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_APP_ID)));
				configData.setType(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_TYPE)));
				configData.setBannerSwitch(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_BANNER_SWITCH)));
				configData.setQianSwitch(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_QIAN_SWITCH)));
				configData.setCastSwitch(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_CAST_SWITCH)));
				configData.setAdReportSwitch(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_AD_REPORT_SWITCH)));
				// The slot number is appended to the base name, e.g. TABLE_CLO_EXTENSION + 1 gives
				// extension1.
				configData.setExtension1(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 1)));
				configData.setExtension2(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 2)));
				configData.setExtension3(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 3)));
				configData.setExtension4(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 4)));
				configData.setExtension5(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 5)));
				configData.setExtension6(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 6)));
				configData.setExtension7(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 7)));
				configData.setExtension8(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION + 8)));
				configData.setExtensionStr1(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 1)));
				configData.setExtensionStr2(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 2)));
				configData.setExtensionStr3(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 3)));
				configData.setExtensionStr4(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 4)));
				configData.setExtensionStr5(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 5)));
				configData.setExtensionStr6(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR + 6)));
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return configData;
	}

	/**
	 * The accessors below are plain field reads and writes; insert and find use them to move
	 * values between the object and the row.
	 */
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBannerSwitch() {
		return bannerSwitch;
	}

	public void setBannerSwitch(int bannerSwitch) {
		this.bannerSwitch = bannerSwitch;
	}

	public int getQianSwitch() {
		return qianSwitch;
	}

	public void setQianSwitch(int qianSwitch) {
		this.qianSwitch = qianSwitch;
	}

	public int getCastSwitch() {
		return castSwitch;
	}

	public void setCastSwitch(int castSwitch) {
		this.castSwitch = castSwitch;
	}

	public int getAdReportSwitch() {
		return adReportSwitch;
	}

	public void setAdReportSwitch(int adReportSwitch) {
		this.adReportSwitch = adReportSwitch;
	}

	public int getExtension1() {
		return extension1;
	}

	public void setExtension1(int extension1) {
		this.extension1 = extension1;
	}

	public int getExtension2() {
		return extension2;
	}

	public void setExtension2(int extension2) {
		this.extension2 = extension2;
	}

	public int getExtension3() {
		return extension3;
	}

	public void setExtension3(int extension3) {
		this.extension3 = extension3;
	}

	public int getExtension4() {
		return extension4;
	}

	public void setExtension4(int extension4) {
		this.extension4 = extension4;
	}

	public int getExtension5() {
		return extension5;
	}

	public void setExtension5(int extension5) {
		this.extension5 = extension5;
	}

	public int getExtension6() {
		return extension6;
	}

	public void setExtension6(int extension6) {
		this.extension6 = extension6;
	}

	public int getExtension7() {
		return extension7;
	}

	public void setExtension7(int extension7) {
		this.extension7 = extension7;
	}

	public int getExtension8() {
		return extension8;
	}

	public void setExtension8(int extension8) {
		this.extension8 = extension8;
	}

	public String getExtensionStr1() {
		return extensionStr1;
	}

	public void setExtensionStr1(String extensionStr1) {
		this.extensionStr1 = extensionStr1;
	}

	public String getExtensionStr2() {
		return extensionStr2;
	}

	public void setExtensionStr2(String extensionStr2) {
		this.extensionStr2 = extensionStr2;
	}

	public String getExtensionStr3() {
		return extensionStr3;
	}

	public void setExtensionStr3(String extensionStr3) {
		this.extensionStr3 = extensionStr3;
	}

	public String getExtensionStr4() {
		return extensionStr4;
	}

	public void setExtensionStr4(String extensionStr4) {
		this.extensionStr4 = extensionStr4;
	}

	public String getExtensionStr5() {
		return extensionStr5;
	}

	public void setExtensionStr5(String extensionStr5) {
		this.extensionStr5 = extensionStr5;
	}

	public String getExtensionStr6() {
		return extensionStr6;
	}

	public void setExtensionStr6(String extensionStr6) {
		this.extensionStr6 = extensionStr6;
	}
}
