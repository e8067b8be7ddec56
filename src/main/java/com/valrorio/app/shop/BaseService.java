/*
 * Runs an update check on each start command and sends the result to ServiceUpdateListener;
 * binding is not supported.
 */
package com.valrorio.app.shop;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valrorio.api.base.Update;

/**
 * 升级服务：启动时检测一次升级，有升级包时打开升级界面
 */
public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Update(this, new ServiceUpdateListener(this));
		// Not sticky, so the system does not restart the service after killing its process.
		return START_NOT_STICKY;
	}
}
