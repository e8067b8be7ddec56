/*
 * Loads the app's ad configuration and passes it to an AdConfigListener. Each constructor records
 * the context, listener and app id, builds a BaseDao, asks Umeng to refresh its online parameters
 * and starts the package's LoadAdConfigTask on this object. loadConfig picks sources by loadMode.
 * loadFromServer posts app_id and an optional ad_type to clientAd/getConfig, and loadFromUmeng
 * reads the online parameter named "type" plus the ad type; each returns true only when Converter
 * yields a config. A parsed config goes to listener.onGetConfig and into the static configData,
 * which all instances share and isRecommendOn reads.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valrorio.api.base.data.ConfigData;
import com.valrorio.app.base.convert.Converter;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.net.PostTool;
import com.valrorio.app.base.utils.SystemComm;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdConfig implements Listener{

	int appId;
	public Context mContext;
	AdConfigListener listener;
	/**
	 * Static, so the latest parse from any instance wins. A non-empty reply that fails to parse
	 * sets it back to null, and isRecommendOn then returns false.
	 */
	static ConfigData configData;
	BaseDao dao;
	
	public AdConfig(Context context, AdConfigListener listener){
		mContext = context;
		this.listener = listener;
		try {
			// A missing or non-Integer APPID makes the cast or the unboxing throw. The exception
			// is caught and appId stays 0, which is later sent as app_id "0".
			appId = (Integer)SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dao = new BaseDao(context);
		MobclickAgent.updateOnlineConfig(context);
		// The package's LoadAdConfigTask hands on the stored config first, then asks for the
		// CONFIGTYPE config.
		new com.valrorio.api.base.LoadAdConfigTask(this, (byte) 0).execute();
	}
	
	public AdConfig(Context context, int appId, AdConfigListener listener){
		mContext = context;
		this.listener = listener;
		this.appId = appId;
		dao = new BaseDao(context);
		MobclickAgent.updateOnlineConfig(context);
		new com.valrorio.api.base.LoadAdConfigTask(this, (byte) 0).execute();
	}
	
	
	final private String configPath = "clientAd/getConfig";

	private class LoadAdConfigTask extends AsyncTask<String, Void, Boolean> {
		

		@Override
		protected Boolean doInBackground(String... params) {
			boolean isOk = false;
			Object adType = null;
			// Only a non-null first argument becomes the ad type; with none, the server request
			// omits ad_type.
			if(null != params && params.length > 0 && null != params[0]) {
				adType = params[0];
			}
			// In the fallback modes isOk stays false, so the task's result is true only in
			// LOAD_SERVER mode when the server's config parses.
			switch (loadMode) {
			case LOAD_SERVER:
				isOk = loadFromServer(adType);
				break;
			case LOAD_SERVER_UMENG:
				// Umeng is asked when the server gives no config that parses.
				if(!loadFromServer(adType))
					loadFromUmeng(adType);
				break;
			case LOAD_UMENG_SERVER:
				if(!loadFromUmeng(adType))
					loadFromServer(adType);
				break;
			case LOAD_UMENG:
				loadFromUmeng(adType);
				break;
			default:
				break;
			}
			return isOk;
		}
		
	}
	
	/**
	 * 1 is LOAD_SERVER_UMENG: the server is tried first and Umeng only when it yields no config.
	 */
	int loadMode = 1;
	
	private boolean loadFromServer(Object adType) {
		boolean isOk = false;
		Log.i("valrorio_config2", "getConfigFromMyServer");
		List<NameValuePair> parameter = new ArrayList<NameValuePair>();
		parameter.add(new BasicNameValuePair("app_id", String.valueOf(appId)));
		// String.valueOf turns an ad type of 2 into "2"; a null ad type sends app_id alone.
		if(null != adType) {
			parameter.add(new BasicNameValuePair("ad_type", String.valueOf(adType)));
		}
		String configString = PostTool.getPostString(mContext, configPath, parameter, true);
		Log.i("valrorio_config", configString+"");
		// Only a reply that parses into a config counts as success.
		if(null != configString && !"".equals(configString.trim())) {
			configData = Converter.getConfigData(mContext, configString);
			if(null != configData){
				isOk = true;
				listener.onGetConfig(configData);
			}
		}
		return isOk;
	}
	
	

	
	private boolean loadFromUmeng(Object adType) {
		boolean isOk = false;
		Log.i("valrorio_config2", "getConfigFromUmeng");
		// An adType of 2 gives the key "type2"; a null adType gives "typenull".
		String umengConfig = MobclickAgent.getConfigParams(mContext, "type"+adType);
		Log.i("valrorio_config2", umengConfig+"");
		if(null != umengConfig && !"".equals(umengConfig.trim())) {
			configData = Converter.getConfigData(mContext, umengConfig);
			if(null != configData) {
				isOk = true;
				listener.onGetConfig(configData);
			}
		}
		return isOk;
	}
	
	public static boolean isRecommendOn() {
		if(null == configData || configData.getExtension4() != ConfigData.CONFIG_SWITCH_ON)
			return false;
		return true;
	}
	
	
	public static void updateOnlineConfig(Activity activity){
		MobclickAgent.updateOnlineConfig(activity);
	}
	
	
	/**
	 * Runs the mode switch on the caller's thread and returns nothing. A loadMode outside 0 to 3
	 * loads nothing.
	 */
	protected final void loadConfig(Object adType){
		
		switch (loadMode) {
		case LOAD_SERVER:
			loadFromServer(adType);
			break;
		case LOAD_SERVER_UMENG:
			if(!loadFromServer(adType))
				loadFromUmeng(adType);
			break;
		case LOAD_UMENG_SERVER:
			if(!loadFromUmeng(adType))
				loadFromServer(adType);
			break;
		case LOAD_UMENG:
			loadFromUmeng(adType);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Values for loadMode. In the two-source modes, the second source is asked only when the first
	 * returns false.
	 */
	static final int LOAD_SERVER_UMENG = 1;
	static final int LOAD_UMENG_SERVER = 2;
	static final int LOAD_SERVER = 0;
	static final int LOAD_UMENG = 3;
	
}
