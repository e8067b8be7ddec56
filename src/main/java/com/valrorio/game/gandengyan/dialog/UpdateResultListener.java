/*
 * Receives the result of the update check started from the menu. It first closes GameDialog's
 * progress dialog, then either shows the no-update toast on the UI thread or opens UpdateActivity
 * with the update data.
 */
package com.valrorio.game.gandengyan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrorio.api.base.Listener;
import com.valrorio.api.base.Update;
import com.valrorio.api.base.data.UpdateData;
import com.valrorio.app.shop.UpdateActivity;

/**
 * update result
 *
 */
final class UpdateResultListener implements Listener.UpdateListener {
	private final Context context;
	UpdateResultListener(Context context) {
		this.context = context;
	}
	public final void onUpdate(int result, UpdateData data) {
		if (GameDialog.progressDialog != null) {
			GameDialog.progressDialog.dismiss();
			GameDialog.progressDialog = null;
		}
		// Only FLAG_MUST_UPDATE or FLAG_UPDATE with non-null data opens the update screen; any
		// other result, or null data, shows the toast.
		if ((result != Update.FLAG_MUST_UPDATE && result != Update.FLAG_UPDATE)
				|| data == null) { // 无升级包时的代码
			((Activity) context).runOnUiThread(new UpdateFailedToastRunnable(this, context));
		} else {
			Intent intent = new Intent(context, UpdateActivity.class);
			intent.putExtra("update_data", data);
			// FLAG_ACTIVITY_NEW_TASK allows the activity to be started from a context that is not
			// an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
