package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for the Umeng feedback SDK (stubs/, see README): there is no feedback service here, so
 * these calls do nothing.
 */
public class UMFeedbackService {

	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void setGoBackButtonVisible() {
	}

	public static void openUmengFeedbackSDK(Context context) {
	}
}
