/*
 * Holds an app id, the application context and a BaseDao. Each of the four constructors starts the
 * package's MessageFetchTask on this object right away. The app id comes from the manifest
 * meta-data APPID unless passed in, and a missing or non-Integer value is caught and leaves it 0.
 * messageListener is set only by the two constructors that take one and is null otherwise.
 */
package com.valrorio.api.base;

import android.content.Context;

import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.utils.SystemComm;

public class AppMessage implements Listener {

	int appId;
	Context appContext;
	BaseDao dao;
	MessageListener messageListener;
	
	public AppMessage(Context context){
			// Only the application context is stored, so the object keeps no reference to the
			// given context.
			this.appContext = context.getApplicationContext();
			try {
				appId = (Integer)SystemComm.getMetaValue(context, "APPID");
			} catch (Exception e) {
				e.printStackTrace();
			}
			dao = new BaseDao(appContext);
			new MessageFetchTask(this, (byte) 0).execute();
	}
	
	public AppMessage(Context context, int appId){
			this.appContext = context.getApplicationContext();
			this.appId = appId;
			dao = new BaseDao(appContext);
			new MessageFetchTask(this, (byte) 0).execute();
	}
	
	public AppMessage(Context context, MessageListener messageListener){
			this.appContext = context.getApplicationContext();
			try {
				appId = (Integer)SystemComm.getMetaValue(context, "APPID");
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.messageListener = messageListener;
			dao = new BaseDao(appContext);
			new MessageFetchTask(this, (byte) 0).execute();
	}
	
	public AppMessage(Context context, int appId, MessageListener messageListener){
			this.appContext = context.getApplicationContext();
			this.appId = appId;
			this.messageListener = messageListener;
			dao = new BaseDao(appContext);
			new MessageFetchTask(this, (byte) 0).execute();
	}

	/**
	 * Static, so setCustom affects every instance. It stays true until setCustom(false) is called.
	 */
	static boolean customEnabled = true;
	
	public static void setCustom(boolean customEnabled) {
		AppMessage.customEnabled = customEnabled;
	}

	
}
