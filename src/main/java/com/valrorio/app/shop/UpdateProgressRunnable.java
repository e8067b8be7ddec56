/*
 * Holds one progress update created on the download thread and applies it through showProgress
 * when the UI thread runs it.
 */
package com.valrorio.app.shop;

final class UpdateProgressRunnable implements Runnable {
	final UpdateActivity activity;
	final int totalSize;
	final int completeSize;
	final String text;
	final boolean retry;

	UpdateProgressRunnable(UpdateActivity activity, int totalSize, int completeSize, String text, boolean retry) {
		this.activity = activity;
		this.totalSize = totalSize;
		this.completeSize = completeSize;
		this.text = text;
		this.retry = retry;
	}

	@Override
	public final void run() {
		activity.showProgress(totalSize, completeSize, text, retry);
	}
}
