/*
 * Model and table helper for launch records in the start table, with a status column that works as
 * a local upload queue. The SQLiteDatabase constructor creates the table. insert first purges rows
 * already marked uploaded, then adds the given record with status 0. list returns every row still
 * at status 0, and update sets one row to status 1 by id, so that row is removed by the next
 * insert. All database work goes through the DataHelper passed in, not through baseDao.
 */
package com.valrorio.api.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.dao.DataHelper;
import com.valrorio.app.base.utils.SystemComm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库模型
 ** 对应表名为start
 * ** id	整形	登录次数标识
 * ** user_id	整形	用户ID
 * * app_id	整形	应用版本ID
 * ** model	字符	用户设备型号
 * ** imei	字符	用户设备IMEI值
 * ** sdk_version	字符	Android版本
 * ** nettype	字符	网络类型
 * ** operate_name	字符	运营商代码
 * ** ip	字符	IP地址
 * ** lat	浮点	纬度
 * ** lon	浮点	经度
 * ** create_time	日期时间	登录时间
 * ** extenion1	整形	扩展属性1
 * ** extenion2	整形	扩展属性2
 * ** extenion3	整形	扩展属性3
 * ** extenion4	整形	扩展属性4
 * ** extenion_str1	字符	扩展属性1
 * ** extenion_str2	字符	扩展属性2
 * ** extenion_str3	字符	扩展属性3
 * ** extenion_str4	字符	扩展属性4
 *  * 是否已经执行云同步（插入新数据前删除状态为1的数据）
 *  0：未执行
 *  1：已执行
 * status	整形	是否已经执行云同步
 *
 */
public class StartData implements Serializable {
	/**
	 * These are the literal names every statement here uses, including the CREATE, so each must
	 * match the stored schema.
	 */
	public static final String TABLE_NAME = "start";
	public static final String TABLE_CLO_ID = "id";
	public static final String TABLE_CLO_USER_ID = "user_id";
	public static final String TABLE_CLO_APP_ID = "app_id";
	public static final String TABLE_CLO_MODEL = "model";
	public static final String TABLE_CLO_IMEI = "imei";
	public static final String TABLE_CLO_SDK_VERSION = "sdk_version";
	public static final String TABLE_CLO_NETTYPE = "nettype";
	public static final String TABLE_CLO_OPERATE_NAME = "operate_name";
	public static final String TABLE_CLO_IP = "ip";
	public static final String TABLE_CLO_LAT = "lat";
	public static final String TABLE_CLO_LON = "lon";
	public static final String TABLE_CLO_CREATE_TIME = "create_time";
	public static final String TABLE_CLO_EXTENSION1 = "extenion1";
	public static final String TABLE_CLO_EXTENSION2 = "extenion2";
	public static final String TABLE_CLO_EXTENSION3 = "extenion3";
	public static final String TABLE_CLO_EXTENSION4 = "extenion4";
	public static final String TABLE_CLO_EXTENSION_STR1 = "extenion_str1";
	public static final String TABLE_CLO_EXTENSION_STR2 = "extenion_str2";
	public static final String TABLE_CLO_EXTENSION_STR3 = "extenion_str3";
	public static final String TABLE_CLO_EXTENSION_STR4 = "extenion_str4";
	public static final String TABLE_CLO_STATUS = "status";

	//是否已经执行云同步
	//未执行
	public static final int START_COMMIT_STATUS_NO_COMMIT = 0;
	//已执行
	public static final int START_COMMIT_STATUS_COMMIT = 1;

	//登录次数标识
	private int id;
	//用户ID
	private int userId;
	//应用版本ID
	private int appId;
	//用户设备型号
	private String model;
	//用户设备IMEI值
	private String imei;
	//Android版本
	private String sdkVersion;
	//网络类型
	private String netType;
	//运营商代码
	private String operateName;
	//IP地址
	private String ip;
	//纬度
	private double lat;
	//经度
	private double lon;
	//登录时间
	private String createTime;
	//扩展属性1
	private int extension1;
	//扩展属性2
	private int extension2;
	//扩展属性3
	private int extension3;
	//扩展属性4
	private int extension4;
	//扩展属性1
	private String extensionStr1;
	//扩展属性2
	private String extensionStr2;
	//扩展属性3
	private String extensionStr3;
	//扩展属性4
	private String extensionStr4;
	//是否已经执行云同步
	private  int status;

	/**
	 * Only the Context constructor or setBaseDao sets this; insert, list and update never read it.
	 */
	private BaseDao baseDao = null;
	/**
	 * Leaves every field at its Java default; list uses it to build one object per row.
	 */
	public StartData() {
		super();
	}


	/**
	 * Only creates a BaseDao from the context; no table work happens here.
	 */
	public StartData(Context context) {
		super();
		this.baseDao = new BaseDao(context);
	}

	/**
	 * Runs CREATE TABLE without IF NOT EXISTS, so it must be called only when the table is absent,
	 * or SQLite raises an error. id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert
	 * omits it. create_time defaults to datetime('now'), which is UTC text in YYYY-MM-DD HH:MM:SS
	 * form.
	 */
	public StartData(SQLiteDatabase db) {
		// 创建数据库表
		db.execSQL("CREATE TABLE " + TABLE_NAME + " ("+TABLE_CLO_ID+" INTEGER PRIMARY KEY,"
				+TABLE_CLO_USER_ID+" INTEGER,"
				+TABLE_CLO_APP_ID+" INTEGER,"
				+TABLE_CLO_MODEL+" TEXT,"
				+TABLE_CLO_IMEI+" TEXT,"
				+TABLE_CLO_SDK_VERSION+" TEXT,"
				+TABLE_CLO_NETTYPE+" TEXT,"
				+TABLE_CLO_OPERATE_NAME+" TEXT,"
				+TABLE_CLO_IP+" TEXT,"
				+TABLE_CLO_LAT+" REAL,"
				+TABLE_CLO_LON+" REAL,"
				+TABLE_CLO_CREATE_TIME+" DATETIME DEFAULT(datetime('now')) ,"
				+TABLE_CLO_EXTENSION1+" INTEGER,"
				+TABLE_CLO_EXTENSION2+" INTEGER,"
				+TABLE_CLO_EXTENSION3+" INTEGER,"
				+TABLE_CLO_EXTENSION4+" INTEGER,"
				+TABLE_CLO_EXTENSION_STR1+" TEXT,"
				+TABLE_CLO_EXTENSION_STR2+" TEXT,"
				+TABLE_CLO_EXTENSION_STR3+" TEXT,"
				+TABLE_CLO_EXTENSION_STR4+" TEXT,"
				+TABLE_CLO_STATUS+" INTEGER);");
	}

	public int getAppId() {
		return appId;
	}
	public BaseDao getBaseDao() {
		return baseDao;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getExtension1() {
		return extension1;
	}
	public int getExtension2() {
		return extension2;
	}
	public int getExtension3() {
		return extension3;
	}
	public int getExtension4() {
		return extension4;
	}
	public String getExtensionStr1() {
		return extensionStr1;
	}
	public String getExtensionStr2() {
		return extensionStr2;
	}
	public String getExtensionStr3() {
		return extensionStr3;
	}
	public String getExtensionStr4() {
		return extensionStr4;
	}
	public int getId() {
		return id;
	}
	public String getImei() {
		return imei;
	}
	public String getIp() {
		return ip;
	}
	public double getLat() {
		return lat;
	}
	public double getLon() {
		return lon;
	}
	public String getModel() {
		return model;
	}
	public String getNetType() {
		return netType;
	}
	public String getOperateName() {
		return operateName;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	/**
	 * Rows read by list carry 0 or 1 here; setStatus accepts any int, and insert ignores it.
	 */
	public int getStatus() {
		return status;
	}
	public int getUserId() {
		return userId;
	}

	public long insert(DataHelper dataHelper,Object object) {
		// Returned as 0 when the object is null or when the insert throws; otherwise it holds what
		// DataHelper.insert returns.
		long indexId = 0;
		//先删除一次已经上传的数据
		dataHelper.execSQL("delete from "+TABLE_NAME+" where "+TABLE_CLO_STATUS+" = '"+START_COMMIT_STATUS_COMMIT+"'");

		// The purge above runs before this null check, so even a null argument removes uploaded
		// rows. Its quoted '1' matches because SQLite converts it under the column's INTEGER
		// affinity. Anything other than a StartData makes the cast throw.
		StartData startData = (StartData) object;
		if(startData!= null){
			ContentValues contentValues = new ContentValues();
			// id and create_time are left out so SQLite assigns the key and stamps the time; the
			// argument's id and createTime are ignored.
			contentValues.put(StartData.TABLE_CLO_USER_ID, startData.getUserId());
			contentValues.put(StartData.TABLE_CLO_APP_ID, startData.getAppId());
			contentValues.put(StartData.TABLE_CLO_MODEL, startData.getModel());
			contentValues.put(StartData.TABLE_CLO_IMEI, startData.getImei());
			contentValues.put(StartData.TABLE_CLO_SDK_VERSION, startData.getSdkVersion());
			contentValues.put(StartData.TABLE_CLO_NETTYPE, startData.getNetType());
			contentValues.put(StartData.TABLE_CLO_OPERATE_NAME, startData.getOperateName());
			// The ip column takes the device address from SystemComm at insert time; the
			// argument's ip field is not used.
			contentValues.put(StartData.TABLE_CLO_IP, SystemComm.getLocalIpAddress());
			contentValues.put(StartData.TABLE_CLO_LAT, startData.getLat());
			contentValues.put(StartData.TABLE_CLO_LON, startData.getLon());
			contentValues.put(StartData.TABLE_CLO_EXTENSION1, startData.getExtension1());
			contentValues.put(StartData.TABLE_CLO_EXTENSION2, startData.getExtension2());
			contentValues.put(StartData.TABLE_CLO_EXTENSION3, startData.getExtension3());
			contentValues.put(StartData.TABLE_CLO_EXTENSION4, startData.getExtension4());
			contentValues.put(StartData.TABLE_CLO_EXTENSION_STR1, startData.getExtensionStr1());
			contentValues.put(StartData.TABLE_CLO_EXTENSION_STR2, startData.getExtensionStr2());
			contentValues.put(StartData.TABLE_CLO_EXTENSION_STR3, startData.getExtensionStr3());
			contentValues.put(StartData.TABLE_CLO_EXTENSION_STR4, startData.getExtensionStr4());
			// Every new row starts as not uploaded, whatever status the argument carries, and that
			// is the value list selects on.
			contentValues.put(StartData.TABLE_CLO_STATUS, START_COMMIT_STATUS_NO_COMMIT);
			// Insert failures are printed and swallowed; the caller sees only indexId left at 0.
			try {
				indexId = dataHelper.insert(StartData.TABLE_NAME, null, contentValues);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return indexId;
	}
	/**
	 *	查询所有未上传的数据
	 */
	public List list(DataHelper dataHelper) {
		//返回结果实例
		List<StartData> retList = null;

		// A query failure is printed and leaves cursor null, which then makes list return null.
		Cursor cursor = null;
		try {
			// Selects only status-0 rows; the quoted '0' equals integer 0 under the column's
			// INTEGER affinity.
			cursor = dataHelper.rawQuery("select * from "+TABLE_NAME+" where "+ TABLE_CLO_STATUS+" = '"+START_COMMIT_STATUS_NO_COMMIT+"'",null);
		}catch (Exception e){
			e.printStackTrace();
		}

		// retList is created only when at least one row exists. No rows, a null cursor or a failed
		// query therefore all return null rather than an empty list, and callers must check for
		// null.
		if(cursor!=null && cursor.getCount()>0){
			retList = new ArrayList();
			while (cursor.moveToNext()) {
				// Each row becomes a fresh StartData with no BaseDao, filled column by column,
				// including the id that update needs later.
				StartData startData = new StartData();
				startData.setId(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_ID)));
				startData.setUserId(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_USER_ID)));
				startData.setAppId(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_APP_ID)));
				startData.setModel(cursor.getString(cursor.getColumnIndex(TABLE_CLO_MODEL)));
				startData.setImei(cursor.getString(cursor.getColumnIndex(TABLE_CLO_IMEI)));
				startData.setSdkVersion(cursor.getString(cursor.getColumnIndex(TABLE_CLO_SDK_VERSION)));
				startData.setNetType(cursor.getString(cursor.getColumnIndex(TABLE_CLO_NETTYPE)));
				startData.setOperateName(cursor.getString(cursor.getColumnIndex(TABLE_CLO_OPERATE_NAME)));
				startData.setIp(cursor.getString(cursor.getColumnIndex(TABLE_CLO_IP)));
				startData.setLat(cursor.getDouble(cursor.getColumnIndex(TABLE_CLO_LAT)));
				startData.setLon(cursor.getDouble(cursor.getColumnIndex(TABLE_CLO_LON)));
				// create_time comes back as the text SQLite stored, not as a parsed date.
				startData.setCreateTime(cursor.getString(cursor.getColumnIndex(TABLE_CLO_CREATE_TIME)));
				startData.setExtension1(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION1)));
				startData.setExtension2(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION2)));
				startData.setExtension3(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION3)));
				startData.setExtension4(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_EXTENSION4)));
				startData.setExtensionStr1(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR1)));
				startData.setExtensionStr2(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR2)));
				startData.setExtensionStr3(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR3)));
				startData.setExtensionStr4(cursor.getString(cursor.getColumnIndex(TABLE_CLO_EXTENSION_STR4)));
				startData.setStatus(cursor.getInt(cursor.getColumnIndex(TABLE_CLO_STATUS)));
				retList.add(startData);
			}
			cursor.close();
		}else if(cursor!=null){
			cursor.close();
		}
		return retList;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExtension1(int extension1) {
		this.extension1 = extension1;
	}

	public void setExtension2(int extension2) {
		this.extension2 = extension2;
	}

	public void setExtension3(int extension3) {
		this.extension3 = extension3;
	}

	public void setExtension4(int extension4) {
		this.extension4 = extension4;
	}

	public void setExtensionStr1(String extensionStr1) {
		this.extensionStr1 = extensionStr1;
	}

	public void setExtensionStr2(String extensionStr2) {
		this.extensionStr2 = extensionStr2;
	}

	public void setExtensionStr3(String extensionStr3) {
		this.extensionStr3 = extensionStr3;
	}

	public void setExtensionStr4(String extensionStr4) {
		this.extensionStr4 = extensionStr4;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 *	将这条启动记录标记为已上传（BaseDao.updateStart 传入的是记录的 ID）
	 */
	public void update(DataHelper dataHelper,int startId) {

		try {
			// startId is bound through the ? placeholder while the status is written as a literal;
			// an unknown id updates nothing. A failure is printed and swallowed, leaving the row
			// at status 0 so list returns it again.
			dataHelper.execSQL("update "+TABLE_NAME+" set "+TABLE_CLO_STATUS+" = '"+START_COMMIT_STATUS_COMMIT+"' where "+TABLE_CLO_ID+" = ?", new Object[] { startId });
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
