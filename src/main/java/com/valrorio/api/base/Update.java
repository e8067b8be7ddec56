/*
 * Holds the result of an update check that a background task starts as soon as an instance is
 * built. Each getter prefers the UpdateData in data when it is set, copying the value into its own
 * field; otherwise it returns what the matching setter stored or the default. The static helpers
 * start and stop BaseService.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.content.Intent;

import com.valrorio.api.base.data.UpdateData;
import com.valrorio.app.base.utils.SystemComm;

public class Update implements Listener {
	Context context = null;
	int appId = -1;

	public Update(Context context, int appId, UpdateListener listener) {
		this.context = context;
		this.listener = listener;
		this.appId = appId;

		// The task gets this instance and runs at once; the field initialisers, though written
		// below, already ran before this body, so listener and appId keep the values set above.
		UpdateCheckTask task = new UpdateCheckTask(this, (byte) 0);
		task.execute();
	}

	public Update(Context context, UpdateListener listener) {
		this.context = context;
		this.listener = listener;

		try {
			// If the APPID lookup or cast throws, appId keeps its initial -1.
			this.appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		UpdateCheckTask task = new UpdateCheckTask(this, (byte) 0);
		task.execute();
	}

	UpdateListener listener = null;

	public static final int FLAG_ERROR = -1;
	public static final int FLAG_NO_UPDATE = 0;
	public static final int FLAG_UPDATE = 1;
	public static final int FLAG_MUST_UPDATE = 2;
	/**
	 * 0:不升级； 1:可选升级； 2：强制升级；-1:错误
	 */
	int flag = FLAG_ERROR;
	private int size = 0;
	private String desc = null;
	private String url = null;

	UpdateData data = null;

	/**
	 * 升级描述
	 * 
	 * @return
	 */
	public String getDesc() {
		if (data != null) {
			desc = data.getDesc();
		}
		return desc;
	}

	/**
	 * 0:不升级； 1:可选升级； 2：强制升级；-1:错误
	 * 
	 * @return
	 */
	public int getFlag() {
		if (data != null) {
			// Without data, returns the last setFlag value, or FLAG_ERROR (-1) if none was set.
			flag = data.getFlag();
		}
		return flag;
	}

	/**
	 * 升级包大小
	 * 
	 * @return
	 */
	public int getSize() {
		if (data != null) {
			size = data.getSize();
		}
		return size;
	}

	/**
	 * 下载地址
	 * 
	 * @return
	 */
	public String getUrl() {

		if (data != null) {
			url = data.getUrl();
		}
		return url;
	}

	public static void closeUpdateService(Context context) {
		Intent intent = new Intent(context, com.valrorio.app.shop.BaseService.class);
		context.stopService(intent);
	}

	public static void openUpdateService(Context context) {
		Intent intent = new Intent(context, com.valrorio.app.shop.BaseService.class);
		context.startService(intent);
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
