/*
 * Looks up a latitude and longitude by posting the connected Wi-Fi access point, or the serving
 * and neighbouring GSM cells, as JSON to a remote geolocation endpoint. getLocation tries Wi-Fi
 * first and falls back to cell towers. Both paths build the request body with buildLocationJson
 * and share requestLocation, which parses the "location" object of the reply. Missing Wi-Fi info,
 * a non-GSM cell location, or a reply without a location all yield null.
 */
package com.valrorio.app.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.valrorio.app.base.convert.Converter2JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位工具， 可根据基站或者Wifi无线更精准定位纬度经度 
 */
public class LocationUtil
{
	/**
	 * Puts the array under the given key ("cell_towers" or "wifi_towers") beside the fixed version
	 * and host fields; a JSONException only leaves fields out.
	 */
	private static JSONObject buildLocationJson(String key,JSONArray array)
	{
		JSONObject data = new JSONObject();
		try {
			data.put("version", "1.1.0");
			data.put("host", "maps.google.com");
			data.put(key, array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	// 利用基站坐标获取位置, requires Permission: android.permission.INTERNET
	private static double[] locateByCellTowers(Context ctx) 
	{
		double[] loc = null;
		TelephonyManager manager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getNetworkOperator();
		// The operator string holds MCC then MNC, so "46000" splits into MCC "460" and MNC "00".
		// Shorter strings skip the lookup, and the method returns null.
		if(operator != null && operator.length() >= 3)
		{
			String mcc = operator.substring(0,3);
			String mnc = operator.substring(3);
			// A CDMA phone gives no GSM cell, and so no cell towers to send.
			Object cellLocation = manager.getCellLocation();
			GsmCellLocation location = cellLocation instanceof GsmCellLocation
					? (GsmCellLocation) cellLocation : null;
			if (location != null)
			{
				//基站编号
		        int cellid = location.getCid();
		        //由运营商传递过来的区域代码
		        int locationcode = location.getLac();
				JSONObject main = new JSONObject();
				try
				{
					// The serving cell is placed first in the array, ahead of any neighbours.
					main.put("cell_id", cellid);
					main.put("location_area_code", locationcode);
					main.put("mobile_country_code", mcc);
					main.put("mobile_network_code", mnc);					
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				JSONArray array = new JSONArray();
				array.put(main);
				//获取周围基站（相邻基站）  ，由于手机对周围基站获取存在延时，所以可能获取不到信息
				List<NeighboringCellInfo> infos = manager
						.getNeighboringCellInfo();
				// The neighbour list can be null or empty; then only the serving cell is sent.
				if (infos != null)
				for (NeighboringCellInfo info : infos)
				{
					JSONObject data = new JSONObject();
					try {
						data.put("cell_id", info.getCid());
						data.put("location_area_code", info.getLac());
						// Neighbours are tagged with the serving cell's MCC and MNC.
						data.put("mobile_country_code", mcc);
						data.put("mobile_network_code", mnc);
					} catch (JSONException e) {
						e.printStackTrace();
					}					
					array.put(data);
				}
				JSONObject params = buildLocationJson("cell_towers",array);
				loc = requestLocation(params);
			}
		}
		return loc;
	}

	// 请求提交，返回经纬度, requires Permission: android.permission.INTERNET
	private static double[] requestLocation(JSONObject param)
	{
		// A new client is made for each call; the body is the JSON text sent as a plain string
		// entity.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.google.com/loc/json");
		try
		{
			// If building the entity fails, the post is still executed, with no body.
			post.setEntity(new StringEntity(param.toString()));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(post) ;
			HttpEntity entity = response.getEntity();
			// 解析返回值，得到经纬度
			BufferedReader br = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			String result = null;
			StringBuffer sb = new StringBuffer();
			while ((result = br.readLine()) != null)
			{
				sb.append(result);
			}
			// Lines are joined without separators, which does not affect JSON parsing. A reply
			// that does not parse or has no "location" object gives null.
			JSONObject json = Converter2JSON.toObject(sb.toString());
			if(json != null)
			{
				JSONObject location = json.optJSONObject("location");
				if(location != null)
				{
					// optDouble yields NaN for a missing field, so the returned array can hold NaN
					// even when a location object exists.
					double latitude = location.optDouble("latitude");
					double longitude = location.optDouble("longitude");
					return new double[] { latitude, longitude };
				}
			}
		}catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// 利用手机附近的Wifi信息获取位置, requires Permission: android.permission.INTERNET
	private static double[] locateByWifi(Context ctx)
	{
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		// mac地址
		// 连接点的SSID
		WifiInfo wi = null;
		if (wm == null)
		{
			return null;
		}
		try
		{
			wi = wm.getConnectionInfo();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// With no connection info there is nothing to send, and null lets getLocation fall back to
		// cell towers.
		if(wi == null)
		{
			return null;
		}
		String mac = wi.getMacAddress();
		String wifiName = wi.getSSID();
		JSONArray array = new JSONArray();
		JSONObject wifiInfo = new JSONObject();
		try {
			// Only the currently connected access point is sent, not a scan of nearby ones.
			wifiInfo.put("mac_address", mac);
			wifiInfo.put("ssid", wifiName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		array.put(wifiInfo);
		JSONObject param = buildLocationJson("wifi_towers",array);
		return requestLocation(param);
	}

	/**
	 * 根据基站或者Wifi获取经纬度
	 * @param ctx 上下文
	 * @return 数组长度为2，[0]为纬度，[1]为经度
	 */
	public static double[] getLocation(Context ctx)
	{
		double[] loc = null;
		loc = locateByWifi(ctx);
		// Any non-null Wi-Fi result wins, even one holding NaN; cell towers are tried only when
		// Wi-Fi gives null.
		if(loc != null)return loc;
		loc = locateByCellTowers(ctx);
		return loc;
	}
}
