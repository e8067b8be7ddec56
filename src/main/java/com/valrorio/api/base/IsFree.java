/*
 * Decides whether an app id may be used for free, keeping its state in a SQLite database through
 * IsFreeDatabaseHelper. Go opens the database into static fields that firstDayAllow and free both
 * depend on, so those two can only run inside Go. Go first clears the day's free list when the
 * stored effective date has changed. It then grants a first-day allowance, and if that fails, a
 * daily quota. Pay records an id in the payed table, and free then always accepts that id.
 */
package com.valrorio.api.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IsFree {
	private static IsFreeDatabaseHelper dbHelper;
	private static SQLiteDatabase db;
	private static Context appContext;

	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public final static String DATE_FORMAT_STRING = "yyyy-MM-dd";
	
	/**
	 * The number of distinct ids allowed on the first day. The firstday table is never cleared by
	 * this class.
	 */
	public static int FIRST_PRENSENTED_NUM = 5;
	public static int MAX_FREE_NUM = 5;
	
	public static boolean Go(Context context, CharSequence appId){
		return Go(context, appId, MAX_FREE_NUM);
	}
	
	/**
	 * Returns true when the id gets a first-day allowance, or is free, paid or fits within
	 * maxFreeNum for today. The database is closed again before returning.
	 */
	public static boolean Go(Context context, CharSequence appId, int maxFreeNum){
		boolean result = true;

		String tempStr = appId.toString();
		dbHelper = new IsFreeDatabaseHelper(context);	// 创建Helper实例
		db = dbHelper.getWritableDatabase();
		appContext = context;
		if(context!=null){
			String today = DATE_FORMAT.format(new Date());
			// The delete must run before the update. Once the update stores today, the NOT EXISTS
			// check would find a row and nothing would be cleared.
			String deletOldFreeSql = "delete from free where not exists(select efectdate from efectdate where efectdate = '"+today+"')";
			String updateEffectdateSql = "update efectdate set efectdate = '"+today+"' where efectdate != '"+today+"'";
			LogUtil.i("clearOld() "+deletOldFreeSql);
			LogUtil.i("clearOld() "+updateEffectdateSql);
			db.execSQL(deletOldFreeSql);
			db.execSQL(updateEffectdateSql);
		}
		
		// The daily quota is only checked when the first-day allowance is refused, so first-day
		// grants don't use up slots in the free table.
		boolean alowed = firstDayAllow(context, tempStr);
		if(!alowed){
			result = free(context, tempStr,maxFreeNum);
		}
		db.close();
		dbHelper.close();
		
		return result;
	}
	
	/**
	 * Grants access only when today equals a stored firstdate. On that day, an id already in
	 * firstday passes, and a new id passes if fewer than FIRST_PRENSENTED_NUM ids are recorded.
	 * Example with a limit of 5: the fifth new id sees a count of 4 and is inserted, while the
	 * sixth sees 5 and is refused.
	 */
	private static boolean firstDayAllow(Context context, String tempAppId){
		String today = DATE_FORMAT.format(new Date());
		String sqlGetFirtday = "select firstdate from efectdate where firstdate = ?";
		String[] whereValue = new String[]{today};
		
		boolean isTodayFirstDay = false;
		boolean hasFirstPresent = false;
		Cursor curGet = db.rawQuery(sqlGetFirtday, whereValue);
		if(curGet.moveToFirst()){
			isTodayFirstDay = true;
		}
		curGet.close();
		if(!isTodayFirstDay){
			LogUtil.i("firstDayAllow() \u4e0d\u662f\u5f53\u5929\u5b89\u88c5\u7684");
			return hasFirstPresent;
		}else{
			LogUtil.i("firstDayAllow() \u662f\u5f53\u5929\u5b89\u88c5\u7684");
			sqlGetFirtday = "select usedname from firstday where usedname = ?";
			String[] whereValue1 = new String[]{tempAppId};
			curGet = db.rawQuery(sqlGetFirtday, whereValue1);
			boolean used = curGet.moveToFirst();
			curGet.close();
			if(used){
				hasFirstPresent = true;
				LogUtil.i("firstDayAllow() \u5df2\u7ecf\u9605\u8bfb\u8fc7\uff0c\u4e3a\u8d60\u9001\u7684");
			}else{
				//	检测还有多少首日赠送的可以使用
				sqlGetFirtday = "select count(usedname) as count from firstday";
				curGet = db.rawQuery(sqlGetFirtday, null);
				curGet.moveToFirst();
				int num = curGet.getInt(curGet.getColumnIndex("count"));
				curGet.close();
				if(num < FIRST_PRENSENTED_NUM){
					LogUtil.i("firstDayAllow() \u8d60\u9001\u7684\u8fd8\u672a\u7528\u5b8c");
					ContentValues firtdayCv = new ContentValues();
					firtdayCv.put("usedname", tempAppId);
					long insertRow = db.insert("firstday", null, firtdayCv);
					// insert returns -1 on failure. Because row ids are positive, only a real
					// insert counts as a grant.
					if(insertRow>0){
						hasFirstPresent =true;
						LogUtil.i("firstDayAllow() \u8d60\u9001\u6210\u529f");
					}else{
						hasFirstPresent = false;
						LogUtil.i("firstDayAllow() \u8d60\u9001\u5931\u8d25");
						LogUtil.i("firstDayAllow() \u6b64\u6761\u6ca1\u6709\u8d60\u9001\uff0c\u4e14\u8d60\u9001\u7684\u5df2\u7ecf\u7528\u5b8c\u4e86");
					}
				}else{
					hasFirstPresent = false;
					LogUtil.i("firstDayAllow() \u6b64\u6761\u6ca1\u6709\u8d60\u9001\uff0c\u4e14\u8d60\u9001\u7684\u5df2\u7ecf\u7528\u5b8c\u4e86");
				}
			}
		}
		
		return hasFirstPresent;
	}
	
	/**
	 * Ids already in free or payed pass without using a slot. A new id takes a slot only while the
	 * free row count is below maxFreeNum. Example with a limit of 5: five rows today means every
	 * new id is refused, while those five ids still pass.
	 */
	private static boolean free(Context context, String tempAppId, int maxFreeNum){
		boolean canFree = true;
		
		String sqlFree = "select * from free where freename = ?";
		String sqlPayed = "select * from payed where payedname = ?";
		
		String[] whereValue = new String[]{tempAppId};
		Cursor curFree = db.rawQuery(sqlFree, whereValue);
		Cursor curPayed = db.rawQuery(sqlPayed, whereValue);
		boolean isFree = curFree.moveToFirst();
		boolean isPayed = curPayed.moveToFirst();
		curFree.close();
		curPayed.close();
		
		long efectRow = -1;

		if(!isFree&&!isPayed){
			LogUtil.i("update() \u6ca1\u6709\u6b64\u8bb0\u5f55 "+(isFree||isPayed));
			String sqlFreenum = "select count(*) as freenum from free";
			
			Cursor curFreenum = db.rawQuery(sqlFreenum, null);
			if(curFreenum.moveToFirst()){
				int freenum = curFreenum.getInt(0);
				if(freenum<maxFreeNum){
					LogUtil.i("update() \u6ca1\u6ee1 "+curFreenum.getInt(0));
				}else{
					LogUtil.i("update() \u6ee1\u4e86");
					curFreenum.close();
					canFree = false;
					return canFree;
				}
			}
			curFreenum.close();
			ContentValues cv = new ContentValues();
			cv.put("freename", tempAppId);
			efectRow = db.insert("free", null, cv);
			if(efectRow!=-1){
				LogUtil.i("update() \u65b0\u8bb0\u5f55\u63d2\u5165\uff0c\u6b64\u8bb0\u5f55\u53ef\u4ee5\u514d\u8d39\u9605\u8bfb");
			}else{
				canFree = false;
				LogUtil.i("update() efectRow "+efectRow);
			}
		}else{
			LogUtil.i("update() \u5df2\u7ecf\u6709\u8bb0\u5f55");
		}
		
		return canFree;
	}
	
	/**
	 * Opens its own helper and database rather than the static ones, so it does not depend on Go
	 * having run.
	 */
	public static void Pay(Context context, CharSequence appId){
		String tempAppId = appId.toString();
		
		IsFreeDatabaseHelper dbhelper = new IsFreeDatabaseHelper(context);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("payedname", tempAppId);
		db.insert("payed", null, cv);
		db.close();
		dbhelper.close();
	}
}
