package com.umeng.api.sns;

import android.content.Context;

import com.umeng.api.exp.UMSNSException;

/**
 * Stand-in for the Umeng share SDK (stubs/, see README): no share screen and no network; share
 * reports the share as finished to its listener, at once on the caller's thread.
 */
public class UMSnsService {

	public enum RETURN_STATUS {
		UPDATED
	}

	/**
	 * Where a share went: this stand-in shares to no network.
	 */
	public enum SHARE_TO {
		NONE
	}

	public interface DataSendCallbackListener {
		public void onDataSendFinished(RETURN_STATUS status, SHARE_TO shareTo);

		public void onDataSendFailedWithException(UMSNSException exception, SHARE_TO shareTo);
	}

	public static void share(Context context, String text, DataSendCallbackListener listener) {
		if (listener != null) {
			listener.onDataSendFinished(RETURN_STATUS.UPDATED, SHARE_TO.NONE);
		}
	}
}
