/*
 * Download callbacks that turn each event into an UpdateProgressRunnable or UpdateInstallRunnable
 * and post it to the activity's UI thread.
 */
package com.valrorio.app.shop;

import com.valrorio.api.base.Listener;

/**
 * 下载进度监听（在下载线程中回调，界面更新交给主线程）
 */
final class UpdateDownloadListener implements Listener.DownloadListener {
	final UpdateActivity activity;
	/**
	 * Kept from onDownloadStart because the finish, error and cancel events carry no size but
	 * still set the bar's maximum.
	 */
	int totalSize = 0;

	UpdateDownloadListener(UpdateActivity updateActivity) {
		activity = updateActivity;
	}

	@Override
	public final void onDownloadStart(int totalSize) {
		this.totalSize = totalSize;
		activity.runOnUiThread(new UpdateProgressRunnable(activity, totalSize, 0, "开始下载", false));
	}

	@Override
	public final void onDownloadProgress(int totalSize, int completeSize, String percent) {
		activity.runOnUiThread(new UpdateProgressRunnable(activity, totalSize, completeSize, "已下载 " + percent, false));
	}

	@Override
	public final void onDownloadOk(String filePath) {
		// Both runnables go onto the same UI queue in this order, so the bar shows full before the
		// installer opens.
		activity.runOnUiThread(new UpdateProgressRunnable(activity, totalSize, totalSize, "下载完成", false));
		activity.runOnUiThread(new UpdateInstallRunnable(activity, filePath));
	}

	@Override
	public final void onDownloadError() {
		// retry set to true re-enables the upgrade button so the download can be started again.
		activity.runOnUiThread(new UpdateProgressRunnable(activity, totalSize, 0, "下载失败", true));
	}

	@Override
	public final void onDownloadBreak() {
		activity.runOnUiThread(new UpdateProgressRunnable(activity, totalSize, 0, "下载已取消", true));
	}
}
