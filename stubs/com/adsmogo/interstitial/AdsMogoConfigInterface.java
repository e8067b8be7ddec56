package com.adsmogo.interstitial;

import android.app.Activity;

/**
 * Stand-in for the AdsMogo configuration handle (stubs/, see README): what a banner adapter asks
 * for its activity.
 */
public interface AdsMogoConfigInterface {
	public Activity getActivity();
}
