/*
 * Implements the AdsMogo listener callbacks. Its one working callback maps a custom-event platform
 * enum value to an adapter class. Every other callback does nothing, except onCloseAd, which only
 * returns false.
 */
package com.valrorio.api.base;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.valrorio.adsmogo.adapters.AdBaiduAdapter;
import com.valrorio.adsmogo.adapters.AdGdtAdapter;

final class AdsMogoEventListener implements AdsMogoListener {
	@Override
	public final Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum adsMogoCustomEventPlatformEnum) {
		Class mCustomEventPlatformAdapterClass = null;
		// The constant is compared first with equals, so a null argument falls through every
		// branch and yields null. Platform 1 maps to AdBaiduAdapter and platform 2 to
		// AdGdtAdapter; any other value, platform 3 included, returns null.
		if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(adsMogoCustomEventPlatformEnum)) {
			mCustomEventPlatformAdapterClass = AdBaiduAdapter.class;
		} else if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_2.equals(adsMogoCustomEventPlatformEnum)) {
			mCustomEventPlatformAdapterClass = AdGdtAdapter.class;
		} else if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_3.equals(adsMogoCustomEventPlatformEnum)) {
		}
		return mCustomEventPlatformAdapterClass;
	}
	
	@Override
	public final void onClickAd(String adtype) {
	}
	
	@Override
	public final boolean onCloseAd() {
		// Every close event is reported back to the SDK as false.
		return false;
	}

	@Override
	public final void onCloseMogoDialog() {
	}

	@Override
	public final void onFailedReceiveAd() {
	}

	@Override
	public final void onInitFinish() {
	}

	@Override
	public final void onRealClickAd() {
	}
	
	@Override
	public final void onReceiveAd(ViewGroup adViewGroup, String adType) {
	}

	@Override
	public final void onRequestAd(String adType) {
	}
}
