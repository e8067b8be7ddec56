/*
 * Model and table helper for local system messages stored in tb_message. The SQLiteDatabase
 * constructor creates the table, and insert writes the ten fields of a given message as one row
 * through a DataHelper. getLocalMessageId reads every stored id back as a comma-separated string,
 * and deleteOutDateMessage accepts a string of that form to remove rows. These database methods
 * work on the DataHelper and object passed in, not on this instance's fields or baseDao.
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
 * 系统消息类
 * 本地数据库模型
 */
public class MessageData implements Serializable {
	/**
	 * These values are the literal names every statement here uses, including the CREATE, so
	 * changing one changes the schema that later inserts and queries expect.
	 */
	public static final String TABLE_NAME = "tb_message";

	public static final String TABLE_CLO_ID = "id";
	public static final String TABLE_CLO_APP_ID = "app_id";
	public static final String TABLE_CLO_TYPE = "type";
	public static final String TABLE_CLO_TITLE = "title";
	public static final String TABLE_CLO_CONTENT = "content";
	public static final String TABLE_CLO_EFFECT_DATE = "efect_date";
	public static final String TABLE_CLO_OUT_DATE = "out_date";
	public static final String TABLE_CLO_PRIORITY = "priority";
	public static final String TABLE_CLO_EXTENSION = "extension";
	public static final String TABLE_CLO_EXTENSION_STR = "extension_str";

	//消息ID
	private int id;
	//App的ID
	private int appId;
	//消息类型
	private String type;
	//消息标题
	private String title;
	//消息内容
	private String content;
	//消息生效日期
	private String effectDate;
	//消息失效日期
	private String outDate;
	//消息优先级
	private int priority;
	//扩展属性
	private int extension;
	//扩展属性String
	private String extensionStr;
	/**
	 * Set only by the Context constructor or setBaseDao and null otherwise; no method in this
	 * class reads it.
	 */
	private BaseDao baseDao = null;

	public MessageData() {
		super();
	}
	/**
	 * 构造方法
	 * @param context 应用上下文
	 */
	public MessageData(Context context) {
		super();
		this.baseDao = new BaseDao(context);
	}

	/**
	 * 构造方法(供数据库重建使用)
	 * @param db SQLiteDatabase对象
	 */
	public MessageData(SQLiteDatabase db) {
		// 创建数据库表
		db.execSQL("CREATE TABLE "+TABLE_NAME+"("+TABLE_CLO_ID+" INTEGER,"+TABLE_CLO_APP_ID+" INTEGER,"+TABLE_CLO_TYPE+" INTEGER,"+TABLE_CLO_TITLE+" TEXT,"+TABLE_CLO_CONTENT+" TEXT,"+TABLE_CLO_EFFECT_DATE+" TEXT,"+TABLE_CLO_OUT_DATE+" TEXT,"+TABLE_CLO_PRIORITY+" INTEGER,"+TABLE_CLO_EXTENSION+" INTEGER,"+TABLE_CLO_EXTENSION_STR+" TEXT);");
	}
	/**
	 *	清除过期的消息
	 * @param idstr 待删除的消息ID，以逗号分隔
	 */
	public void deleteOutDateMessage(DataHelper dataHelper,String idstr) {
		// 只接受由数字组成的ID列表，防止SQL注入
		if (idstr != null && !"".equals(idstr) && idstr.matches("[0-9,\\s-]+")) {
			// Example: idstr "3,7,12" passes the check and yields delete from tb_message where id
			// in(3,7,12);, removing every row with those ids, since id is not unique. Null, empty,
			// or any string with other characters skips the delete without notice.
			String sql = "delete from " + TABLE_NAME + " where " + TABLE_CLO_ID + " in(" + idstr + ");";
			dataHelper.execSQL(sql);
		}
	}

	public int getAppId() {
		return appId;
	}

	public BaseDao getBaseDao() {
		return baseDao;
	}

	public String getContent() {
		return content;
	}

	public String getEffectDate() {
		return effectDate;
	}

	public int getExtension() {
		return extension;
	}

	public String getExtensionStr() {
		return extensionStr;
	}

	public int getId() {
		return id;
	}


	/**
	 * 获得保存在本地消息的ID集合
	 * @param dataHelper SQLiteOpenHelper对象
	 * @return ID集合
	 */
	public String getLocalMessageId(DataHelper dataHelper) {
		// Null until the first id, so that id is written without a leading comma and each later id
		// is appended after one.
		String retStr = null;
		Cursor cursor = dataHelper.rawQuery("select * from "+TABLE_NAME,null);

		// Example: rows with ids 3, 7 and 12 give "3,7,12", the form deleteOutDateMessage accepts.
		// An empty table or a null cursor gives "" rather than null.
		if(cursor!=null && cursor.getCount()>0){
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex(MessageData.TABLE_CLO_ID));
				if (retStr == null) {
					retStr = String.valueOf(id);
				}else {
					retStr += "," + String.valueOf(id);
				}
			}
			cursor.close();
		}else {
			retStr="";
			if(cursor!=null){
				cursor.close();
			}
		}
		return retStr;
	}


	public String getOutDate() {
		return outDate;
	}

	public int getPriority() {
		return priority;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void insert(DataHelper dataHelper,Object object) {
		// The argument must be a MessageData or the cast throws ClassCastException; a null
		// argument inserts nothing.
		MessageData messageData = (MessageData) object;
		if(messageData!= null){
			ContentValues contentValues = new ContentValues();
			// The id is written explicitly, and the table has no primary key or unique constraint,
			// so inserting the same id twice stores two rows.
			contentValues.put(MessageData.TABLE_CLO_ID, messageData.getId());
			contentValues.put(MessageData.TABLE_CLO_APP_ID, messageData.getAppId());
			contentValues.put(MessageData.TABLE_CLO_TYPE, messageData.getType());
			contentValues.put(MessageData.TABLE_CLO_TITLE, messageData.getTitle());
			contentValues.put(MessageData.TABLE_CLO_CONTENT, messageData.getContent());
			contentValues.put(MessageData.TABLE_CLO_EFFECT_DATE, messageData.getEffectDate());
			contentValues.put(MessageData.TABLE_CLO_OUT_DATE, messageData.getOutDate());
			contentValues.put(MessageData.TABLE_CLO_PRIORITY, messageData.getPriority());
			contentValues.put(MessageData.TABLE_CLO_EXTENSION, messageData.getExtension());
			contentValues.put(MessageData.TABLE_CLO_EXTENSION_STR, messageData.getExtensionStr());
			// The result of the insert is discarded, so callers get no row id or failure signal
			// from this method.
			dataHelper.insert(MessageData.TABLE_NAME, null, contentValues);
		}
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEffectDate(String effectDate) {
		this.effectDate = effectDate;
	}

	public void setExtension(int extension) {
		this.extension = extension;
	}

	public void setExtensionStr(String extensionStr) {
		this.extensionStr = extensionStr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOutDate(String outDate) {
		this.outDate = outDate;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
