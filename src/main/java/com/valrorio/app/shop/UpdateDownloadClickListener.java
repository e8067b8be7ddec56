/*
 * Upgrade button handler: disables the button and starts a DownloadFile of the update URL, with
 * progress reported to an UpdateDownloadListener.
 */
package com.valrorio.app.shop;

import android.view.View;

import com.valrorio.api.base.DownloadFile;

/**
 * 升级按钮：下载升级包
 */
final class UpdateDownloadClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateDownloadClickListener(UpdateActivity updateActivity) {
		activity = updateActivity;
	}

	@Override
	public final void onClick(View view) {
		// Disabled first so a second tap cannot start a parallel download; showProgress re-enables
		// it after a failure or cancel.
		view.setEnabled(false);
		activity.downloadFile = new DownloadFile(activity, activity.updateData.getUrl(), null,
				new UpdateDownloadListener(activity));
	}
}
