package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

/**
 * Stand-in for the AdsMogo banner listener (stubs/, see README): the callbacks
 * AdsMogoEventListener answers.
 */
public interface AdsMogoListener {
	public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	public void onClickAd(String adType);

	public boolean onCloseAd();

	public void onCloseMogoDialog();

	public void onFailedReceiveAd();

	public void onInitFinish();

	public void onRealClickAd();

	public void onReceiveAd(ViewGroup adViewGroup, String adType);

	public void onRequestAd(String adType);
}
