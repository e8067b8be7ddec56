package com.adsmogo.adapters;

import android.app.Activity;
import android.view.View;

import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;

/**
 * Stand-in for the AdsMogo custom banner adapter base (stubs/, see README). a() gives the
 * activity and getAPPID_1/2 the ration's ids; no rotation runs here, so addAdView, b() (request
 * failed) and c() (ad received) have nothing to hand on.
 */
public abstract class AdsMogoBannerCustomEventPlatformAdapter {
	private final AdsMogoConfigInterface configInterface;
	private final Ration ration;

	public AdsMogoBannerCustomEventPlatformAdapter(AdsMogoConfigInterface configInterface, Ration ration) {
		this.configInterface = configInterface;
		this.ration = ration;
	}

	public abstract void startRequestBannerAd();

	public abstract void onFinishClearCache();

	public Activity a() {
		return configInterface == null ? null : configInterface.getActivity();
	}

	public void b() {
	}

	public void c() {
	}

	public String getAPPID_1() {
		return ration == null ? null : ration.key;
	}

	public String getAPPID_2() {
		return ration == null ? null : ration.key2;
	}

	public void addAdView(View view) {
	}
}
