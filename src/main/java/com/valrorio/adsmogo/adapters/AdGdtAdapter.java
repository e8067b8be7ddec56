/*
 * Banner adapter for the GDT SDK. When a() returns an Activity, it builds a BANNER-size BannerView
 * from the two app ids, sets a refresh interval of 30, hooks a GdtBannerListener, adds the view
 * and then calls loadAD; otherwise it calls b(). onFinishClearCache destroys the view and drops
 * it.
 */
package com.valrorio.adsmogo.adapters;

import android.app.Activity;

import com.adsmogo.adapters.AdsMogoBannerCustomEventPlatformAdapter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class AdGdtAdapter extends AdsMogoBannerCustomEventPlatformAdapter {

	public AdGdtAdapter(AdsMogoConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	BannerView bannerView;

	@Override
	public void onFinishClearCache() {
        if (null != bannerView) {
              bannerView.destroy();
              bannerView = null;
        }
	}

	@Override
	public void startRequestBannerAd() {
		Activity activity = a();
		if (activity == null) {
			b();
		} else {
			bannerView = new BannerView(activity, ADSize.BANNER, getAPPID_1(), getAPPID_2());
			bannerView.setRefresh(30);
			bannerView.setADListener(new GdtBannerListener(this));
			addAdView(bannerView);
			// Loading starts only after the listener is set and the view is added, so every result
			// reaches GdtBannerListener.
			bannerView.loadAD();
		}
	}
	
}
