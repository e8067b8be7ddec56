/*
 * Click handler that dismisses the shared AdUtil dialog if one exists, then asks the static
 * payListener, when set, to call openAlipay with the stored activity.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.view.View;

final class AlipayClickListener implements View.OnClickListener {
	private final Activity activity;
	
	AlipayClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AdUtil.mDialog != null) {
			AdUtil.mDialog.dismiss();
		}
		if (AdUtil.payListener != null) {
			AdUtil.payListener.openAlipay(activity);
		}
	}
}
