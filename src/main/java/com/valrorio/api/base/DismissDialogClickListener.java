/*
 * Click handler that only dismisses the shared AdUtil dialog when one exists.
 */
package com.valrorio.api.base;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		if (AdUtil.mDialog != null) {
			AdUtil.mDialog.dismiss();
		}
	}
}
