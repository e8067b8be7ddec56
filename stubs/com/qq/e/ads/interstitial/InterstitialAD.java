package com.qq.e.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for the GDT interstitial ad (stubs/, see README): no ad network is asked, so loading
 * receives nothing, calls no listener, and there is never an ad to show.
 */
public class InterstitialAD {

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(InterstitialADListener listener) {
	}

	public void loadAD() {
	}

	public void show() {
	}
}
