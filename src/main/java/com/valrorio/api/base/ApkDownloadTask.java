/*
 * Background task that downloads a URL to a local file and, on success, opens the package
 * installer for that file and finishes the hosting activity. DownloadConfirmClickListener starts
 * it with the community URL and source path. onPostExecute reads the path again from the same
 * JumpToCommunity, so both must name the same file.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadTask extends AsyncTask{
	
	final JumpToCommunity community;
	
	private ApkDownloadTask(JumpToCommunity jumpToCommunity){
		community = jumpToCommunity;
	}

	/**
	 * The byte argument is ignored; it only gives package code a constructor distinct from the
	 * private one.
	 */
	ApkDownloadTask(JumpToCommunity jumpToCommunity, byte marker){
		this(jumpToCommunity);
	}

	/**
	 * args[0] is the URL and args[1] the output path. Any exception is logged and turned into
	 * false, so callers see only success or failure.
	 */
	private static Boolean downloadFile(String... args) {
		String fileUrl = args[0];
		String fileName = args[1];
		try {
			URL url = new URL(fileUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();

			InputStream inputStream = connection.getInputStream();
			FileOutputStream outputStream = new FileOutputStream(fileName);
			byte[] buffer = new byte[4096];
			while (true) {
				int len = inputStream.read(buffer);
				if (len == -1) {
					break;
				}
				outputStream.write(buffer, 0, len);
			}
			inputStream.close();
			outputStream.close();
			connection.disconnect();
			return true;
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
		
		return false;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The varargs array is cast to String[], so execute must be given a String array, as
		// DownloadConfirmClickListener does.
		return downloadFile((String[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A failed download leaves no whole file to install.
		if (!(Boolean) result) {
			return;
		}
		Intent intent = new Intent();
		File apkFile = new File(community.source);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
		// The context is cast to Activity right after this, so it must be an Activity or a
		// ClassCastException follows.
		community.context.startActivity(intent);
		((Activity) community.context).finish();
	}
}
