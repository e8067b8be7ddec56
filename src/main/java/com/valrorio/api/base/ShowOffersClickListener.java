/*
 * Click handler that dismisses the shared AdUtil dialog when present, then shows the offers for
 * the stored activity.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.view.View;

final class ShowOffersClickListener implements View.OnClickListener {
	Activity activity = null;
	
	public ShowOffersClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AdUtil.mDialog != null) {
			AdUtil.mDialog.dismiss();
		}
		AdUtil.showOffers(activity);
	}
}
