/*
 * Banner adapter for the Baidu SDK. When a() returns an Activity, it builds an AdView from the two
 * configured app ids, attaches a BaiduAdListener and adds the view; when a() returns null it calls
 * b(). onFinishClearCache only drops the stored view reference.
 */
package com.valrorio.adsmogo.adapters;

import android.app.Activity;

import com.adsmogo.adapters.AdsMogoBannerCustomEventPlatformAdapter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;
import com.baidu.mobads.AdView;

public class AdBaiduAdapter extends AdsMogoBannerCustomEventPlatformAdapter {
	public AdBaiduAdapter(AdsMogoConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	private AdView adView;

	@Override
	public void onFinishClearCache() {
		if(null != adView) {
			adView = null;
		}
	}

	@Override
	public void startRequestBannerAd() {
		Activity activity = a();
		if (activity == null) {
			b();
		} else {
			adView = new AdView(activity, getAPPID_2());
			AdView.setAppSid(activity, getAPPID_1());
			adView.setListener(new BaiduAdListener(this));
			addAdView(adView);
		}
	}
}
