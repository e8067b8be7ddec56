/*
 * Runs DownloadFile.downloadFile for the given DownloadFile on a background thread and returns
 * true once that call returns.
 */
package com.valrorio.api.base;

import android.os.AsyncTask;

final class DownloadFileTask extends AsyncTask{
	
	final DownloadFile file;
	
	private DownloadFileTask(DownloadFile downloadFile){
		file = downloadFile;
	}

	DownloadFileTask(DownloadFile downloadFile, byte marker){
		this(downloadFile);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		DownloadFile.downloadFile(file);
		return true;
	}
}
