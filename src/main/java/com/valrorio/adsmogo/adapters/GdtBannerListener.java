/*
 * Relays GDT banner results to the AdGdtAdapter given at construction. onADReceiv calls
 * adapter.c() and onNoAD calls adapter.b(), ignoring the error code. Every other overridden
 * callback only calls the AbstractBannerADListener version.
 */
package com.valrorio.adsmogo.adapters;

import com.qq.e.ads.banner.AbstractBannerADListener;

final class GdtBannerListener extends AbstractBannerADListener {
	final AdGdtAdapter adapter;
	GdtBannerListener(AdGdtAdapter gdtAdapter) {
		adapter = gdtAdapter;
	}
	
	@Override
	public final void onADClicked() {
		super.onADClicked();
	}

	@Override
	public final void onADCloseOverlay() {
		super.onADCloseOverlay();
	}

	@Override
	public final void onADClosed() {
		super.onADClosed();
	}

	@Override
	public final void onADExposure() {
		super.onADExposure();
	}

	@Override
	public final void onADLeftApplication() {
		super.onADLeftApplication();
	}

	@Override
	public final void onADOpenOverlay() {
		super.onADOpenOverlay();
	}

	@Override
	public final void onADReceiv() {
		adapter.c();
	}

	@Override
	public final void onNoAD(int i) {
		adapter.b();
	}
}
