/*
 * Carries a downloaded file path to the UI thread and there asks UpdateActivity to install it.
 */
package com.valrorio.app.shop;

final class UpdateInstallRunnable implements Runnable {
	final UpdateActivity activity;
	final String filePath;

	UpdateInstallRunnable(UpdateActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		activity.install(filePath);
	}
}
