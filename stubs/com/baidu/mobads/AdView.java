package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu banner view (stubs/, see README): an empty view; no ad network is asked,
 * so it shows nothing and calls no listener.
 */
public class AdView extends View {

	public AdView(Activity activity, String adPlaceId) {
		super(activity);
	}

	public static void setAppSid(Context context, String appSid) {
	}

	public void setListener(AdViewListener listener) {
	}
}
