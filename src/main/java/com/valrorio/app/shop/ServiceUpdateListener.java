/*
 * Receives the update check result and, for an optional or mandatory update, opens UpdateActivity
 * with the UpdateData.
 */
package com.valrorio.app.shop;

import android.content.Context;
import android.content.Intent;

import com.valrorio.api.base.Listener;
import com.valrorio.api.base.Update;
import com.valrorio.api.base.data.UpdateData;

/**
 * 升级检测结果：可选升级或强制升级时打开升级界面
 */
final class ServiceUpdateListener implements Listener.UpdateListener {
	final Context context;

	ServiceUpdateListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onUpdate(int result, UpdateData updateData) {
		// Any other result, or a null UpdateData, does nothing, since UpdateActivity would finish
		// at once without data.
		if ((result == Update.FLAG_UPDATE || result == Update.FLAG_MUST_UPDATE) && updateData != null) {
			Intent intent = new Intent(context, UpdateActivity.class);
			intent.putExtra("update_data", updateData);
			// BaseService passes itself as the context, and starting an activity from outside an
			// activity needs NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
