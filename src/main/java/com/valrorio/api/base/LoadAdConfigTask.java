/*
 * Background task that loads ad configuration for an AdConfig. It first passes any config stored
 * in the database for the app id and CONFIGTYPE meta value to the listener. Next it takes the load
 * mode from the umeng_prior online parameter. Last, it asks AdConfig to load fresh config.
 */
package com.valrorio.api.base;

import android.os.AsyncTask;
import android.util.Log;

import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.utils.SystemComm;
import com.umeng.analytics.MobclickAgent;

final class LoadAdConfigTask extends AsyncTask {
	
	final AdConfig config;

	private LoadAdConfigTask(AdConfig adconfig) {
		config = adconfig;
	}

	LoadAdConfigTask(AdConfig adconfig, byte marker) {
		this(adconfig);
	}

	private Boolean loadConfig() {
		if(config.dao==null)
			config.dao = new BaseDao(config.mContext);
		
		Object configType = null;
		
		try {
			configType = SystemComm.getMetaValue(config.mContext, "CONFIGTYPE");
			// If getMetaValue throws, configType stays null, yet it is still passed to
			// config.loadConfig below.
			AdConfig.configData = config.dao.findConfig(config.appId, String.valueOf(configType));
			if(AdConfig.configData!=null){
				//把数据库中的配置数据通知给监听器
				config.listener.onGetConfig(AdConfig.configData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//取友盟在线参数中的优先级
		String umengPrior = MobclickAgent.getConfigParams(config.mContext,"umeng_prior");
		Log.i("msg", "获取到的优先级："+umengPrior);
		if(umengPrior!=null&&!"".equals(umengPrior.trim())){
			// parseInt throws on non-numeric text such as "high", and nothing here catches it.
			config.loadMode = Integer.parseInt(umengPrior.trim());
		}

		//获取新的配置参数
		config.loadConfig(configType);
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadConfig();
	}
}
