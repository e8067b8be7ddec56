/*
 * Turns JSON response text into the API data objects: each public method parses its buffer with
 * Converter2JSON.toObject and returns null when that yields nothing, so a null, empty or malformed
 * buffer never throws here. Fields are read with optInt and optString, so a missing or mistyped
 * key becomes 0 or an empty string rather than an error. The config and login parsers also write
 * through BaseDao, saving the config row and each listed app. The message, update and integral
 * parsers only build objects in memory.
 */
package com.valrorio.app.base.convert;

import android.content.Context;

import com.valrorio.api.base.data.AppData;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.api.base.data.MessageData;
import com.valrorio.api.base.data.UpdateData;
import com.valrorio.api.base.data.UserData;
import com.valrorio.api.base.data.UserIntegralConsumeData;
import com.valrorio.api.base.data.UserIntegralData;
import com.valrorio.api.base.data.UserIntegralDetailData;
import com.valrorio.app.base.dao.BaseDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Converter {
	
	/**
	 * Builds a ConfigData bound to the context and stores it through the BaseDao that the object
	 * itself provides, then returns that same instance. A buffer like {"app_id":7} gives appId 7,
	 * every switch and numeric extension 0, and every extension string empty.
	 */
	public static ConfigData getConfigData(Context context, String buffer) {

		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		
		if (jsonObject != null) {

			ConfigData configData = new ConfigData(context);
			BaseDao baseDao = configData.getBaseDao();

			configData.setAppId(jsonObject.optInt("app_id"));
			configData.setType(jsonObject.optInt("type"));
			configData.setBannerSwitch(jsonObject.optInt("switch_of_banner"));
			configData.setQianSwitch(jsonObject.optInt("switch_of_qian"));
			configData.setCastSwitch(jsonObject.optInt("switch_of_cast"));
			configData.setAdReportSwitch(jsonObject
					.optInt("switch_of_ad_report"));
			configData.setExtension1(jsonObject.optInt("extension1"));
			configData.setExtension2(jsonObject.optInt("extension2"));
			configData.setExtension3(jsonObject.optInt("extension3"));
			configData.setExtension4(jsonObject.optInt("extension4"));
			configData.setExtension5(jsonObject.optInt("extension5"));
			configData.setExtension6(jsonObject.optInt("extension6"));
			configData.setExtension7(jsonObject.optInt("extension7"));
			configData.setExtension8(jsonObject.optInt("extension8"));
			configData.setExtensionStr1(jsonObject.optString("extension_str1"));
			configData.setExtensionStr2(jsonObject.optString("extension_str2"));
			configData.setExtensionStr3(jsonObject.optString("extension_str3"));
			configData.setExtensionStr4(jsonObject.optString("extension_str4"));
			configData.setExtensionStr5(jsonObject.optString("extension_str5"));
			configData.setExtensionStr6(jsonObject.optString("extension_str6"));
			
			// Goes through the SINGLE_CONFIG branch of BaseDao.insert, which always returns 0, so
			// nothing here shows whether the row was written.
			baseDao.insert(configData, BaseDao.SINGLE_CONFIG);
			
			return configData;
		}

		return null;
	}
	
	/**
	 * Returns the user from the nested user object. The result is null when the buffer does not
	 * parse, and also when it parses but has no user object, so a null result does not mean the
	 * apps were left unsaved.
	 */
	public static UserData getLoginDataJSON(Context context, String buffer) {
		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		if (jsonObject != null) {
			
			UserData user = null;
			
			JSONObject jsonUser = jsonObject.optJSONObject("user");
			if (jsonUser != null) {
				user = new UserData();
				user.setId(jsonUser.optInt("user_id"));
				user.setAccount(jsonUser.optString("account"));
				user.setPassword(jsonUser.optString("password"));
			}
			
			// Apps are stored as a side effect, in array order, each through its own AppData and
			// BaseDao; an app is skipped only when its AppData offers no BaseDao, and none of the
			// app data is returned.
			JSONArray jsonApps = jsonObject.optJSONArray("apps");
			if (jsonApps != null) {
				int size = jsonApps.length();
				for (int i = 0; i < size; i++) {
					JSONObject json = jsonApps.optJSONObject(i);
					AppData data = new AppData(context);
					BaseDao dao = data.getBaseDao();
					if (dao != null) {
						data.setId(json.optInt("id"));
						data.setName(json.optString("name"));
						data.setIcon(json.optString("icon"));
						data.setPkg(json.optString("pkg"));
						data.setDesc(json.optString("desc"));
						dao.insert(data, BaseDao.SINGLE_APP);
					}
				}
			}
			
			return user;
		}
		
		return null;
	}
	
	/**
	 * Parses one message into memory without storing it; the date fields keep the strings the JSON
	 * holds, with no date parsing.
	 */
	public static MessageData getMessageData(String buffer) {
		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		if (jsonObject != null) {

			MessageData messageData = new MessageData();	

			messageData.setId(jsonObject.optInt("id"));
			messageData.setAppId(jsonObject.optInt("app_id"));
			messageData.setType(jsonObject.optString("type"));
			messageData.setTitle(jsonObject.optString("title"));
			messageData.setContent(jsonObject.optString("content"));
			// The effect date comes from the key efect_date as spelled here; a payload under any
			// other key leaves it as the empty string.
			messageData.setEffectDate(jsonObject.optString("efect_date"));
			messageData.setOutDate(jsonObject.optString("out_date"));
			messageData.setPriority(jsonObject.optInt("priority"));
			messageData.setExtension(jsonObject.optInt("extension"));
			messageData.setExtensionStr(jsonObject.optString("extension_str"));
			
			return messageData;
		}
		
		return null;
	}

	/**
	 * Copies the update fields one to one; a missing flag, size or version_code reads as 0, so
	 * callers cannot tell an absent value from zero.
	 */
	public static UpdateData getUpdateDataJSON(String buffer) {
		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		if (jsonObject != null) {
			UpdateData update = new UpdateData();

			update.setFlag(jsonObject.optInt("flag"));
			update.setDesc(jsonObject.optString("desc"));
			update.setSize(jsonObject.optInt("size"));
			update.setUrl(jsonObject.optString("url"));
			update.setVersionCode(jsonObject.optInt("version_code"));
			update.setVersionName(jsonObject.optString("version_name"));
			update.setAppName(jsonObject.optString("app_name"));

			return update;
		}

		return null;
	}
	
	/**
	 * Reads a result with a state and a message, plus an optional nested user_integral object;
	 * when that object is absent the result is returned without setData being called, so callers
	 * must check the data.
	 */
	public static UserIntegralConsumeData getUserIntegralConsumeData(String buffer) {
		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		
		if (jsonObject != null) {
			
			UserIntegralConsumeData data = new UserIntegralConsumeData();
			data.setState(jsonObject.optInt("state"));
			data.setMessage(jsonObject.optString("message"));
			
			JSONObject jsonObjectTmp = jsonObject.optJSONObject("user_integral");
			
			if (jsonObjectTmp != null) {
				UserIntegralData userIntegralData = new UserIntegralData();
				userIntegralData.setId(jsonObjectTmp.optInt("id"));
				userIntegralData.setUid(jsonObjectTmp.optInt("uid"));
				userIntegralData.setImei(jsonObjectTmp.optString("imei"));
				userIntegralData.setIntegral(jsonObjectTmp.optInt("integral"));
				userIntegralData.setAuthority(jsonObjectTmp.optInt("authority"));
				userIntegralData.setExt1(jsonObjectTmp.optString("ext1"));
				userIntegralData.setExt2(jsonObjectTmp.optString("ext2"));
				userIntegralData.setExt3(jsonObjectTmp.optString("ext3"));
				userIntegralData.setExt4(jsonObjectTmp.optString("ext4"));
				userIntegralData.setExt5(jsonObjectTmp.optString("ext5"));
				userIntegralData.setExt6(jsonObjectTmp.optString("ext6"));
				
				JSONArray jsonArray = jsonObjectTmp.optJSONArray("integral_detail");
				
				// The null check sits in the loop condition, so a missing integral_detail array
				// gives zero passes instead of a failure.
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					
					JSONObject jsonDetail = null;
					
					// getJSONObject throws for an element that is not an object, such as a number;
					// the catch leaves jsonDetail null, so that element is skipped and the rest
					// are still read. For [{"id":1}, 5, {"id":2}] two details are added, with ids
					// 1 and 2.
					try {
						jsonDetail = jsonArray.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if (jsonDetail != null) {
						
						UserIntegralDetailData userIntegralDetailData = new UserIntegralDetailData();						
						userIntegralDetailData.setId(jsonDetail.optInt("id"));
						userIntegralDetailData.setIid(jsonDetail.optInt("iid"));
						userIntegralDetailData.setIntegral(jsonDetail.optInt("integral"));
						userIntegralDetailData.setProvider(jsonDetail.optInt("provider"));
						userIntegralDetailData.setProvidesc(jsonDetail.optString("provdesc"));
						userIntegralDetailData.setExt1(jsonDetail.optString("ext1"));
						userIntegralDetailData.setExt2(jsonDetail.optString("ext2"));
						userIntegralDetailData.setExt3(jsonDetail.optString("ext3"));
						userIntegralDetailData.setExt4(jsonDetail.optString("ext4"));
						userIntegralDetailData.setExt5(jsonDetail.optString("ext5"));
						userIntegralDetailData.setExt6(jsonDetail.optString("ext6"));
						
						// Details are appended to the list that UserIntegralData already holds, in
						// array order.
						userIntegralData.getDetails().add(userIntegralDetailData);
					}
				}
				
				data.setData(userIntegralData);
			}
			
			return data;
		}
		
		return null;
	}
	
	/**
	 * Uses the same field mapping as the nested user_integral object in
	 * getUserIntegralConsumeData, but reads it from the top level of the buffer; keep the two in
	 * step when a key changes.
	 */
	public static UserIntegralData getUserIntegralData(String buffer) {
		JSONObject jsonObject = Converter2JSON.toObject(buffer);
		
		if (jsonObject != null) {

			UserIntegralData userIntegralData = new UserIntegralData();
			userIntegralData.setId(jsonObject.optInt("id"));
			userIntegralData.setUid(jsonObject.optInt("uid"));
			userIntegralData.setImei(jsonObject.optString("imei"));
			userIntegralData.setIntegral(jsonObject.optInt("integral"));
			userIntegralData.setAuthority(jsonObject.optInt("authority"));
			userIntegralData.setExt1(jsonObject.optString("ext1"));
			userIntegralData.setExt2(jsonObject.optString("ext2"));
			userIntegralData.setExt3(jsonObject.optString("ext3"));
			userIntegralData.setExt4(jsonObject.optString("ext4"));
			userIntegralData.setExt5(jsonObject.optString("ext5"));
			userIntegralData.setExt6(jsonObject.optString("ext6"));
			
			// Non-object entries are skipped as above, and a missing array leaves the details list
			// as the object created it.
			JSONArray jsonArray = jsonObject.optJSONArray("integral_detail");
			
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				
				JSONObject jsonDetail = null;
				
				try {
					jsonDetail = jsonArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (jsonDetail != null) {
					
					UserIntegralDetailData userIntegralDetailData = new UserIntegralDetailData();						
					userIntegralDetailData.setId(jsonDetail.optInt("id"));
					userIntegralDetailData.setIid(jsonDetail.optInt("iid"));
					userIntegralDetailData.setIntegral(jsonDetail.optInt("integral"));
					userIntegralDetailData.setProvider(jsonDetail.optInt("provider"));
					userIntegralDetailData.setProvidesc(jsonDetail.optString("provdesc"));
					userIntegralDetailData.setExt1(jsonDetail.optString("ext1"));
					userIntegralDetailData.setExt2(jsonDetail.optString("ext2"));
					userIntegralDetailData.setExt3(jsonDetail.optString("ext3"));
					userIntegralDetailData.setExt4(jsonDetail.optString("ext4"));
					userIntegralDetailData.setExt5(jsonDetail.optString("ext5"));
					userIntegralDetailData.setExt6(jsonDetail.optString("ext6"));
					
					userIntegralData.getDetails().add(userIntegralDetailData);
				}
			}
			
			return userIntegralData;
		}
		
		return null;
	}
}
