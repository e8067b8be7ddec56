/*
 * Fetches a URL's body as text with a GET, or posts form parameters with a POST. Each method
 * builds a new client per call and returns null instead of throwing when anything fails. The GET
 * reads the whole response line by line, whatever the status code. The POST returns a body only
 * for status 200, and it first passes the URL through URLBuilder.getFormatUrl when attachParam is
 * false.
 */
package com.valrorio.app.base.net;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetTool
{
	//GET方式提交
	public static String getStringByGET(String uri)
	{
		BufferedReader reader = null;
		String data = null;
		try{
			HttpClient client = new DefaultHttpClient();
			HttpGet getMethod = new HttpGet();
			// A malformed string makes new URI throw URISyntaxException, which the catch below
			// turns into a null result.
			getMethod.setURI(new URI(uri));
			HttpResponse response = client.execute(getMethod);
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer strBuffer = new StringBuffer("");
			String line = null;
			String separator = System.getProperty("line.separator");
			while((line= reader.readLine() )!=null)
			{
				// Every line, including the last, gets a separator, so a body of "a\nb" comes back
				// as "a"+sep+"b"+sep.
				strBuffer.append(line+separator);
			}
			reader.close();
			data = strBuffer.toString();
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			if(reader!= null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}
	//post提交快速接口
	public static String getStringByPOST(Context context,String url,List<NameValuePair> params,boolean attachParam)
	{
		if(!attachParam)
		{
			//自动加入公用参数
			url = URLBuilder.getFormatUrl(url);
		}
		String data = null;
		// A null url, whether given or produced by getFormatUrl, skips the request and returns
		// null.
		if(url != null)
		{
			HttpPost post = new HttpPost(url);
			try {
				// The params are form-encoded as UTF-8 in the body, and a 200 response body is
				// decoded as UTF-8 too.
				post.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(post);
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					HttpEntity entity = response.getEntity();
					data = EntityUtils.toString(entity,HTTP.UTF_8);
				}		
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return data;
	}
}
