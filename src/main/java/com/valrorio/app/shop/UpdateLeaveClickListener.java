/*
 * Leave button: asks any running download to stop, then closes the update screen.
 */
package com.valrorio.app.shop;

import android.view.View;

/**
 * 离开按钮：停止下载并关闭升级界面
 */
final class UpdateLeaveClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateLeaveClickListener(UpdateActivity updateActivity) {
		activity = updateActivity;
	}

	@Override
	public final void onClick(View view) {
		// downloadFile stays null until the upgrade button has been pressed.
		if (activity.downloadFile != null) {
			activity.downloadFile.setQuitDownload(true);
		}
		activity.finish();
	}
}
