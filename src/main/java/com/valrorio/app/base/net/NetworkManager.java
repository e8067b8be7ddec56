/*
 * Downloads a URL to a local file. When the active network is mobile and a default proxy host is
 * set, the request goes through that HTTP proxy. Constructing an instance installs a
 * SystemHostnameVerifier as the process-wide default, which affects every HttpsURLConnection
 * opened afterwards. detectProxy resets and refills the proxy field, and urlDownloadToFile calls
 * it first so each download follows the current network.
 */
package com.valrorio.app.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class NetworkManager
{
	Context			context;
	Proxy	proxy	= null;
	private int connectTimeout = 30000;//连接超时
	private int readTimeout = 30000;//读取服务器数据超时
	public NetworkManager(Context ctx)
	{
		context = ctx;
		HttpsURLConnection.setDefaultHostnameVerifier(new SystemHostnameVerifier(this));
	}

	public void detectProxy()
	{
		ConnectivityManager conn_manager;
		NetworkInfo active_network_info;
		// Cleared first so that a proxy found on an earlier mobile connection is not reused once
		// the device is on another network type.
		proxy = null;
		conn_manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		/* 检测网络状况 */
		active_network_info = conn_manager.getActiveNetworkInfo();
		/* 如果网络已联通 并且是移动网络 */
		if (active_network_info != null && active_network_info.isAvailable()
				&& active_network_info.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			String proxy_host = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			if (proxy_host != null)
			{
				InetSocketAddress proxy_address = new InetSocketAddress(
						proxy_host, port);
				proxy = new Proxy(Proxy.Type.HTTP, proxy_address);
			}
		}
	}

	public boolean urlDownloadToFile(Context context, String strURL, String fileName)
	{
		detectProxy();
		try
		{
			URL url = new URL(strURL);
			HttpURLConnection conn;

			if (proxy != null)
			{
				conn = (HttpURLConnection) url.openConnection(proxy);
			}
			else
				conn = (HttpURLConnection) url.openConnection();
			// Both timeouts are 30000 ms; exceeding either throws an IOException, which makes the
			// method return false.
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoInput(true);
			conn.connect();
			InputStream fin = conn.getInputStream();
			File file = new File(fileName);
			// createNewFile does nothing if the file exists, and the FileOutputStream below then
			// truncates it, so an old file is overwritten.
			file.createNewFile();
			FileOutputStream fout = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read reports the end of the stream.
			while ((len = fin.read(buffer)) > 0)
			{
				fout.write(buffer, 0, len);
			}
			fout.close();
			fin.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
