/*
 * Downloads a file from a URL into the work base directory on a background thread and reports each
 * stage to a DownloadListener. The constructor works out the target path, deletes any file already
 * there and starts the task at once. download() opens the HTTP connection and reads the expected
 * length into totalSize unless a positive value is already set. It then streams the body to disk
 * in 2048-byte chunks, sending progress after each chunk. Another caller can stop it through
 * setQuitDownload, which is checked once per chunk.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.os.AsyncTask;

import com.valrorio.app.base.utils.SystemComm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * downLoad a NEW File to the work base path
 * */
public class DownloadFile implements Listener{
	
	Context context = null;
	String url = null;
	String filePath=null;
	DownloadListener listener = null;
	/**
	 * Expected byte count. Zero or below means unknown: the percent then stays "0", and success
	 * then depends only on the download not being cancelled.
	 */
	int totalSize = 0;
	private File file = null;
	/**
	 * Read before each chunk is written. Once true, the loop closes the stream, deletes the
	 * partial file, fires onDownloadBreak and stops.
	 */
	boolean quitDownload = false;
	
	
	public DownloadFile(Context context,String url,String filePath,DownloadListener listener){
		this.context = context;
		this.url = url;
		this.listener = listener;
		String path = WorkBase.getWorkBasePath(this.context);
		// A null or empty name becomes "<current millis>.apk". Any other name is joined directly
		// onto the base path with no separator added.
		if(filePath == null || "".equals(filePath)){
			filePath = path+System.currentTimeMillis()+".apk";
		}else{
			filePath = path+filePath;
		}
		this.filePath = filePath;
		file = new File(this.filePath);
		// Removing an old file first means every download starts from zero bytes and never
		// resumes.
		if(file.exists()){
			file.delete();
		}
		// The download starts during construction. AsyncTask runs doInBackground off the UI
		// thread, so listener callbacks arrive on that background thread.
		DownloadFileTask task = new DownloadFileTask();
		task.execute();
	}

	private void download(){
		// A null or empty URL returns without calling any listener method.
		if(url==null||"".equals(url)){
			return;
		}
		String model = SystemComm.getPhoneModel();
		String imei = SystemComm.getPhoneImei(context);
		String sdkName = SystemComm.getPhoneSDKVersionName();
		String netType = SystemComm.getNetType(context);
		String operateName = SystemComm.getNetworkOperateName(context);
		// Device details are joined with "&&", e.g.
		// "model=M&&imei=I&&sdk_name=S&&nettype=N&&operate_name=O".
		String params = "model="+model;
		params = params+"&&imei="+imei;
		params = params+"&&sdk_name="+sdkName;
		params = params+"&&nettype="+netType;
		params = params+"&&operate_name="+operateName;

		URL downloadUrl;
		try {
			downloadUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.onDownloadError();
			downloadUrl = null;
		}
		if(downloadUrl==null){
			return;
		}
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) downloadUrl.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onDownloadError();
			return;
		}
		connection.setDoInput(true);
		try {
			connection.connect();
			// A positive size set earlier through setTotalSize is kept. Otherwise the server's
			// content length is used, which is -1 when it is not sent.
			if(totalSize<=0){
				totalSize = connection.getContentLength();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onDownloadError();
		}
		InputStream inputStream;
		try {
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onDownloadError();
			inputStream = null;
		}
		if(inputStream==null){
			return;
		}
		//	上报设备信息
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.getOutputStream().write(params.getBytes());
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			FileOutputStream fos = new FileOutputStream(filePath);
			byte[] buffer = new byte[2048];
			try {
				listener.onDownloadStart(totalSize);
				int completeSize = 0;
				int len;
				// Example: with totalSize 4096, after two full chunks completeSize is 4096, rate
				// is 100.0 and percent is "100.00%".
				while((len = inputStream.read(buffer))!=-1){
					if(quitDownload){
						File breakFile = new File(filePath);
						fos.flush();
						fos.close();
						if(breakFile.exists()){
							breakFile.delete();
						}
						listener.onDownloadBreak();
						break;
					}
					fos.write(buffer, 0, len);
					completeSize += len;
					String percent = "0";
					if(totalSize>0){
						double rate = completeSize*100.0/totalSize;
						DecimalFormat format = new DecimalFormat("0.00");
						percent = format.format(rate)+"%";
					}
					listener.onDownloadProgress(totalSize, completeSize, percent);
				}
				// Success needs the byte count to match the expected size exactly, or an unknown
				// size with no cancellation. A short body with a known size fires neither
				// onDownloadOk nor onDownloadError.
				if(completeSize==totalSize || (totalSize<=0 && !quitDownload)){
					listener.onDownloadOk(filePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.onDownloadError();
			}
			fos.flush();
			inputStream.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listener.onDownloadError();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onDownloadError();
		}
	}

	/**
	 * Runs download() on the calling thread instead of through the AsyncTask.
	 */
	static void downloadFile(DownloadFile file){
		file.download();
	}

	/**
	 * The String parameters are not read; all inputs come from the outer instance's fields.
	 */
	private class DownloadFileTask extends AsyncTask<String, Void, Void>{
		@Override
		protected Void doInBackground(String... params) {
			download();
			return null;
		}
	}


	public int getTotalSize() {
		return totalSize;
	}


	public boolean isQuitDownload() {
		return quitDownload;
	}


	public void setQuitDownload(boolean quitDownload) {
		this.quitDownload = quitDownload;
	}


	/**
	 * This only has an effect if it is called before download() reaches the length check, because
	 * a positive value there stops the header from being read.
	 */
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	
	
}
