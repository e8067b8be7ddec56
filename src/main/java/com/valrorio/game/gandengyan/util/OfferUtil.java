/*
 * Connects the game to the advertising API for an Activity. initConfig constructs an AdConfig
 * bound to the activity with an AdConfigHandler, and destroyOffer removes the banner through
 * AdUtil. The four flags are compile-time constants, so any branch on them is fixed when the code
 * is built.
 */
package com.valrorio.game.gandengyan.util;

import android.app.Activity;

import com.valrorio.api.base.AdConfig;
import com.valrorio.api.base.AdUtil;
import com.valrorio.api.base.data.ConfigData;

public class OfferUtil {

	public final static boolean isAnzhi = true;
	public final static boolean gOfferOpen = false;
	public final static boolean isGfan = false;
	public final static boolean gDian = false;
	
	public static void initConfig(Activity activity) {
		// The AdConfig object is not stored; only its construction with the handler matters here.
		new AdConfig(activity, new AdConfigHandler(activity));
	}

	public static boolean isOfferOn(Activity activity) {
		return false;
	}

	public static void showOffer(Activity activity) {
	}


	public static void destroyOffer(Activity activity) {
		AdUtil.DestroyBanner();
	}


	public static void getDianCoin(Activity activity) {
	}
	
	public static void getOfferCoin(Activity activity) {
	}

	public static ConfigData getConfigData() {
		return null;
	}

	public static void setConfig(ConfigData configData) {
	}
}
