package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (stubs/, see README): nothing is counted or sent, and there
 * are no online parameters here, so AdConfig and LoadAdConfigTask fall back to the backend.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * No online parameter is set here: every key reads as "".
	 */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
