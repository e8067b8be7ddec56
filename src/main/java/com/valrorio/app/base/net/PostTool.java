/*
 * Sends a form-encoded POST and returns the response body as UTF-8 text, or null on a non-200
 * status, a null URL or any exception. When attachParam is true, it appends device details from
 * SystemComm under ParamKeyUtils keys and passes the URL through URLBuilder.getFormatUrl. The
 * details are model, IMEI, OS release, network type, operator name and local IP. The app version
 * code is appended in every case. The caller's list is modified in place, so passing the same list
 * again sends these pairs a second time.
 */
package com.valrorio.app.base.net;

import android.content.Context;
import android.util.Log;

import com.valrorio.api.base.LogUtil;
import com.valrorio.app.base.utils.ParamKeyUtils;
import com.valrorio.app.base.utils.SystemComm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PostTool
{	
	public static String getPostString(Context context,String url,List<NameValuePair> params,boolean attachParam)
	{
		if(attachParam)//附带参数则添加公用参数
		{
			String model = SystemComm.getPhoneModel();
			String imei = SystemComm.getPhoneImei(context);
			String sdk_name = SystemComm.getPhoneSDKVersionName();
			String nettype = SystemComm.getNetType(context);
			String operate_name = SystemComm.getNetworkOperateName(context);
			String ip = SystemComm.getLocalIpAddress();
			// A null list is replaced so the device pairs can be added; the same check is repeated
			// below for the attachParam false path.
			if(params == null)
			{
				params = new ArrayList<NameValuePair>();
			}
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_MODEL,model));
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_IMEI,imei));
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_SDK_NAME,sdk_name));
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_NETTYPE,nettype));
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_NETWORK_OPERATE_NAME,operate_name));
			params.add(new BasicNameValuePair(ParamKeyUtils.KEY_IP_ADDRESS,ip));
			
			//自动加入Android公共参数
			url = URLBuilder.getFormatUrl(url);
		}
		
		//附带版本号
		String version_code = String.valueOf(SystemComm.getVersionCode(context));
		if(params == null)
		{
			params = new ArrayList<NameValuePair>();
		}
		// getVersionCode gives -1 when the package info cannot be read, and the server then
		// receives "-1".
		params.add(new BasicNameValuePair(ParamKeyUtils.KEY_VERSION_CODE,version_code));
		
		String data = null;
		if(url != null)
		{
			Log.i("examplecorp", "url="+url);
			HttpPost post = new HttpPost(url);
			try 
			{
				post.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(post);
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					HttpEntity entity = response.getEntity();
					data = EntityUtils.toString(entity,HTTP.UTF_8);
				}				
				else
				{
					// Non-200 responses are only logged, so callers cannot tell them apart from
					// network errors; both yield null.
					LogUtil.d("请求返回状态："+response.getStatusLine().getStatusCode());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return data;
	}
}
