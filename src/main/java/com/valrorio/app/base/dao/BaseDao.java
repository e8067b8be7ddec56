/*
 * Opens the database of the DataHelper singleton and routes record operations to one placeholder
 * instance per data class, passing the helper along so each class runs its own SQL. Every method
 * recreates its placeholder if the field is null before delegating.
 */
package com.valrorio.app.base.dao;

import android.content.Context;

import com.valrorio.api.base.data.AppData;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.api.base.data.MessageData;
import com.valrorio.api.base.data.StartData;

import java.io.Serializable;
import java.util.List;

public class BaseDao implements Serializable {

	/**
	 * Type codes for insert; each one selects which data class stores the object passed in.
	 */
	public static final int SINGLE_CONFIG = 1;
	public static final int SINGLE_START = 2;
	public static final int SINGLE_MESSAGE = 3;
	/**
	 * The recommended apps (AppData).
	 */
	public static final int SINGLE_APP = 4;

	private Context context = null;

	private DataHelper dataHelper = null;

	private ConfigData configData = null;
	private StartData startData = null;
	private MessageData messageData = null;
	private AppData appData = null;
	

	public BaseDao(Context context) {

		this.context = context;

		// 初始化数据库
		dataHelper = DataHelper.instance(context);
		// Opening here makes the database exist, with its tables created or upgraded, before the
		// first insert or query; the returned handle is not kept because the helper holds it.
		dataHelper.getReadableDatabase();

		configData = new ConfigData();
		startData = new StartData();
		messageData = new MessageData();
		appData = new AppData();
	}

	// 新增
	public long insert(Object data, int type) {
		// Selects the handler by the SINGLE_* type and hands it the caller's object. An unknown
		// type does nothing, and 0 is returned in every case, so the result carries neither a row
		// id nor a success flag.
		switch (type) {
		case SINGLE_CONFIG: {

			if (configData == null) {
				configData = new ConfigData();
			}

			configData.insert(dataHelper, data);

		} break;

		case SINGLE_MESSAGE: {

			if (messageData == null) {
				messageData = new MessageData();
			}

			messageData.insert(dataHelper, data);

		} break;
			
		case SINGLE_START: {

			if (startData == null) {
				startData = new StartData();
			}

			startData.insert(dataHelper, data);

		} break;
		
		case SINGLE_APP: {
			if (appData == null) {
				appData = new AppData();
			}

			appData.insert(dataHelper, data);
		}
		break;	
		}

		return 0L;
	}

	public ConfigData findConfig(int appId, String type) {

		if (configData == null) {
			configData = new ConfigData();
		}

		return configData.find(dataHelper, appId, type);
	}

	public List listStarts() {

		if (startData == null) {
			startData = new StartData();
		}

		return startData.list(dataHelper);
	}

	public void updateStart(int startId) {

		if (startData == null) {
			startData = new StartData();
		}

		startData.update(dataHelper, startId);
	}

	public String getLocalMessageId() {

		if (messageData == null) {
			messageData = new MessageData();
		}

		return messageData.getLocalMessageId(dataHelper);
	}
	
	public AppData findApp(int appId) {

		if (appData == null) {
			appData = new AppData();
		}

		return appData.getApp(dataHelper, appId);
	}
	
	public void deleteOutDateMessage(String currentDate) {

		if (messageData == null) {
			messageData = new MessageData();
		}

		messageData.deleteOutDateMessage(dataHelper, currentDate);
	}

}
