/*
 * Holds the form and JSON key names shared by the request and update code. They cover app and
 * system parameters attached to posts, fields read from an update reply, and user fields. PostTool
 * sends the system keys and version_code, so changing a value changes what the server receives.
 */
package com.valrorio.app.base.utils;

public class ParamKeyUtils
{
	//app公共参数
	public static final String KEY_APP_NAME = "app_name";
	public static final String KEY_APP_ID = "app_id";
	public static final String KEY_AD_TYPE = "ad_type";
	public static final String KEY_PKG = "pkg";
	public static final String KEY_VERSION_NAME = "version_name";
	public static final String KEY_VERSION_CODE = "version_code";
		
	//系统公共参数
	public static final String KEY_MODEL = "model";
	public static final String KEY_SDK_NAME = "sdk_name";
	public static final String KEY_IMEI = "imei";
	public static final String KEY_NETWORK_OPERATE_NAME = "operate_name";
	public static final String KEY_IP_ADDRESS = "ip";
	public static final String KEY_NETTYPE = "nettype";
	/**
	 * lat and lon match the order used by the location helpers, where [0] is latitude and [1] is
	 * longitude.
	 */
	public static final String KEY_LATITUDE = "lat";
	public static final String KEY_LONGITUDE = "lon";
	
	//更新的json中的key
	public static final String KEY_UPDATE_DESC = "desc";
	public static final String KEY_UPDATE_URL = "url";
	public static final String KEY_UPDATE_SIZE = "size";
	public static final String KEY_UPDATE_FLAG = "flag";
	
	//用户自定义参数
	public static final String KEY_ACCOUNT = "account";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_ID = "id";
	public static final String KEY_USER_ID = "user_id";
}
