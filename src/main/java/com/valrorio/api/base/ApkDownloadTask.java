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

	ApkDownloadTask(JumpToCommunity jumpToCommunity, byte marker){
		this(jumpToCommunity);
	}

	private static Boolean downloadFile(String... paramArgs) {
		String fileUrl = paramArgs[0];
		String fileName = paramArgs[1];
		try {
			URL localURL = new URL(fileUrl);
			HttpURLConnection localURLConnection = (HttpURLConnection) localURL.openConnection();
			localURLConnection.setDoInput(true);
			localURLConnection.connect();

			InputStream localInputStream = localURLConnection.getInputStream();
			FileOutputStream localFileOutputStream = new FileOutputStream(fileName);
			byte[] arrayOfByte = new byte[4096];
			while (true) {
				int i = localInputStream.read(arrayOfByte);
				if (i == -1) {
					break;
				}
				localFileOutputStream.write(arrayOfByte, 0, i);
			}
			localInputStream.close();
			localFileOutputStream.close();
			localURLConnection.disconnect();
			return true;
		} catch (Exception localException) {
			LogUtil.e(localException.toString());
		}
		
		return false;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadFile((String[])params);
	}

	@Override
	protected final void onPostExecute(Object localObject) {
		// A failed download leaves no whole file to install.
		if (!(Boolean) localObject) {
			return;
		}
		Intent localIntent = new Intent();
		File localFile = new File(community.source);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setAction("android.intent.action.VIEW");
		localIntent.setDataAndType(Uri.fromFile(localFile),"application/vnd.android.package-archive");
		community.context.startActivity(localIntent);
		((Activity) community.context).finish();
	}
}
