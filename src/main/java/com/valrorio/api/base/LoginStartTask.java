/*
 * Records one app start in the local database on a background thread. It fills a StartData with
 * the UserLogin's user and app IDs and with device model, IMEI, SDK version, network type and
 * operator, then inserts it through BaseDao with the SINGLE_START kind.
 */
package com.valrorio.api.base;

import android.os.AsyncTask;

import com.valrorio.api.base.data.StartData;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.utils.SystemComm;

/**
 * 记录本次启动，由StartCommitTask上传
 */
final class LoginStartTask extends AsyncTask {

	final UserLogin login;

	private LoginStartTask(UserLogin userLogin) {
		login = userLogin;
	}

	LoginStartTask(UserLogin userLogin, byte marker) {
		this(userLogin);
	}

	private Object recordStart() {
		// The DAO is created lazily and stored back on the shared UserLogin, so later tasks using
		// the same login reuse it.
		if(login.dao==null)
			login.dao = new BaseDao(login.context);

		StartData startData = new StartData();
		startData.setUserId(login.userId);
		startData.setAppId(login.appId);
		startData.setModel(SystemComm.getPhoneModel());
		startData.setImei(SystemComm.getPhoneImei(login.context));
		startData.setSdkVersion(SystemComm.getPhoneSDKVersionName());
		startData.setNetType(SystemComm.getNetType(login.context));
		startData.setOperateName(SystemComm.getNetworkOperateName(login.context));
		login.dao.insert(startData, BaseDao.SINGLE_START);
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// AsyncTask runs this on a worker thread, which keeps the database write and device
		// queries off the UI thread.
		return recordStart();
	}
}
