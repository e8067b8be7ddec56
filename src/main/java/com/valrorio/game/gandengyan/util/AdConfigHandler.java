/*
 * Callback for when the ad configuration has loaded. The same ConfigData goes first to AdUtil,
 * then to OfferUtil, so both work from one configuration.
 */
package com.valrorio.game.gandengyan.util;

import android.app.Activity;

import com.valrorio.api.base.AdUtil;
import com.valrorio.api.base.Listener;
import com.valrorio.api.base.data.ConfigData;

/**
 * 广告配置加载完成的回调：把后台的配置交给 AdUtil 和 OfferUtil
 */
final class AdConfigHandler implements Listener.AdConfigListener {
	final Activity activity;
	AdConfigHandler(Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void onGetConfig(ConfigData configData) {
		AdUtil.setConfigData(configData);
		OfferUtil.setConfig(configData);
	}
}
