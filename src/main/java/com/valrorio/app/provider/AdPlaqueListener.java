/*
 * Interstitial ad callback that shows the provider's ad as soon as one is received; a no-ad result
 * is ignored.
 */
package com.valrorio.app.provider;

import com.qq.e.ads.interstitial.InterstitialADListener;

/**
 * 插屏广告监听：广告加载成功后立即显示
 */
final class AdPlaqueListener implements InterstitialADListener
{
	final AdPlaqueProvider provider;

	AdPlaqueListener(AdPlaqueProvider adPlaqueProvider)
	{
		provider = adPlaqueProvider;
	}

	@Override
	public final void onADReceive()
	{
		provider.ad.show();
	}

	@Override
	public final void onNoAD(int errorCode)
	{
	}
}
