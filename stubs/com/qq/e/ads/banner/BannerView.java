package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT banner view (stubs/, see README): an empty frame; no ad network is asked,
 * so loading shows nothing and calls no listener.
 */
public class BannerView extends FrameLayout {

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
	}

	public void loadAD() {
	}

	public void destroy() {
	}
}
