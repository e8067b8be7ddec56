package com.qq.e.ads.interstitial;

/**
 * Stand-in for the GDT interstitial listener (stubs/, see README): told when an ad is received,
 * so it can be shown, or when there is none.
 */
public interface InterstitialADListener {
	public void onADReceive();

	public void onNoAD(int errorCode);
}
