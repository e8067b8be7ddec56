package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT banner listener base (stubs/, see README): a listener must answer a
 * received ad and no ad; the other events are optional.
 */
public abstract class AbstractBannerADListener {

	public abstract void onADReceiv();

	public abstract void onNoAD(int errorCode);

	public void onADClicked() {
	}

	public void onADCloseOverlay() {
	}

	public void onADClosed() {
	}

	public void onADExposure() {
	}

	public void onADLeftApplication() {
	}

	public void onADOpenOverlay() {
	}
}
