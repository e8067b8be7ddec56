/*
 * Background task that posts the app id, version name and version code to clientUpdate/check. It
 * stores the parsed reply in the Update's data and flag, then calls the listener with both.
 */
package com.valrorio.api.base;

import android.os.AsyncTask;

import com.valrorio.app.base.convert.Converter;
import com.valrorio.app.base.net.PostTool;
import com.valrorio.app.base.utils.SystemComm;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class UpdateCheckTask extends AsyncTask {
	final Update update;

	private UpdateCheckTask(Update updateManager) {
		update = updateManager;
	}

	UpdateCheckTask(Update updateManager, byte marker) {
		this(updateManager);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		//获取版本名和版本号
		String versionName = SystemComm.getVersionName(update.context);
		int versionCode = SystemComm.getVersionCode(update.context);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		NameValuePair appIdParameter = new BasicNameValuePair("app_id", String.valueOf(update.appId));
		NameValuePair versionNameParameter = new BasicNameValuePair("version_name", versionName);
		NameValuePair versionCodeParameter = new BasicNameValuePair("version_code", String.valueOf(versionCode));
		parameters.add(appIdParameter);
		parameters.add(versionNameParameter);
		parameters.add(versionCodeParameter);

		//取回更新数据
		String updateString = PostTool.getPostString(update.context, "clientUpdate/check",parameters, true);
		// If the reply is null, data and flag keep their earlier values. If parsing yields null,
		// data becomes null but flag is kept.
		if (updateString != null) {
			update.data = Converter.getUpdateDataJSON(updateString);
			if (update.data != null){
				update.flag = update.data.getFlag();
			}
		}

		//执行监听方法
		update.listener.onUpdate(update.flag,update.data);
		return null;
	}
}
