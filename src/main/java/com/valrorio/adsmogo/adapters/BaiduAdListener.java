/*
 * Forwards Baidu AdView callbacks to the AdBaiduAdapter given at construction. onAdFailed calls
 * adapter.b(), and both onAdReady and onAdShow call adapter.c(). The other events, including the
 * two video callbacks, are only logged with an empty tag.
 */
package com.valrorio.adsmogo.adapters;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduAdListener implements AdViewListener {
    final AdBaiduAdapter adapter;

	BaiduAdListener(AdBaiduAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public final void onAdClick(JSONObject json) {
		Log.w("", "onAdClick " + json.toString());
	}

	@Override
	public final void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
		adapter.b();
	}

	@Override
	public final void onAdReady(AdView view) {
		// c() runs before logging here but after logging in onAdShow.
		adapter.c();
		Log.w("", "onAdReady " + view);
	}

	@Override
	public final void onAdShow(JSONObject json) {
		Log.w("", "onAdShow " + json.toString());
		adapter.c();
	}

	@Override
	public final void onAdSwitch() {
		Log.w("", "onAdSwitch");
	}

	public final void onVideoFinish() {
		Log.w("", "onVideoFinish");
	}

	public final void onVideoStart() {
		Log.w("", "onVideoStart");
	}
}
