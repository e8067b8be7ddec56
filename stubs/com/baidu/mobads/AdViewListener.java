package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for the Baidu banner listener (stubs/, see README): the callbacks BaiduAdListener
 * answers.
 */
public interface AdViewListener {
	public void onAdClick(JSONObject json);

	public void onAdFailed(String reason);

	public void onAdReady(AdView view);

	public void onAdShow(JSONObject json);

	public void onAdSwitch();
}
