package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

/**
 * Stand-in for the AdsMogo banner view (stubs/, see README): an empty frame that AdUtil places on
 * the screen; no ad network is asked, so it shows nothing and calls no listener.
 */
public class AdsMogoLayout extends FrameLayout {

	public AdsMogoLayout(Activity activity, String appId) {
		super(activity);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
	}

	/**
	 * No request thread runs here, so there is nothing to stop.
	 */
	public void clearThread() {
	}
}
