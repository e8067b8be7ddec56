/*
 * Shows the short no-update toast. UpdateResultListener posts it through runOnUiThread, and only
 * the context is kept to reach the string resource.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.valrorio.game.gandengyan.R;

/**
 * update failed toast
 *
 */
final class UpdateFailedToastRunnable implements Runnable {
	private final Context context;
	UpdateFailedToastRunnable(UpdateResultListener updateResultListener, Context context) {
		this.context = context;
	}
	public final void run() {
		Resources res = context.getResources();
		Toast.makeText(context, res.getString(R.string.toast_no_update), Toast.LENGTH_SHORT).show();
	}
}
