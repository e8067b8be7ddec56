/*
 * Reads device, network, package and location facts from Android system services, chiefly the
 * common parameters that PostTool attaches to requests. The methods are stateless lookups on a
 * Context; all are static except getUninstallApkInfo. Many catch failures and return null, or -1
 * for getVersionCode, so callers must check results. getLocation instead returns a two-element
 * array, falling back from LocationUtil to the last known fix and then to 0.0, 0.0.
 */
package com.valrorio.app.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class SystemComm 
{

	public static boolean checkSDCard()
	{
		// Only MEDIA_MOUNTED counts, so storage mounted read-only reports false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	public static Drawable getApplicationIcon(Context context) 
	{
		PackageManager pm = context.getPackageManager();
		String package_name = getPackageName(context);
		Drawable icon = null;
		try 
		{
			// The lookup uses this app's own package name from getPackageName; a failure is
			// printed and leaves the icon null.
			icon = pm.getApplicationIcon(package_name);
		} 
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return icon;
	}
	
	public static ApplicationInfo getApplicationInfo(Context context)
	{
		return context.getApplicationInfo();
	}
	
	public static String getApplicationName(Context context)
	{
		PackageManager pm = context.getPackageManager();
		ApplicationInfo info = getApplicationInfo(context);
		String name = null;
		try
		{
			// Any exception here, such as a null label, leaves the name null instead of
			// propagating.
			name = pm.getApplicationLabel(info).toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * 获取当前设备的IP
	 * @return
	 */
	public static String getLocalIpAddress()
	{    
		try 
		{
			// Returns the first non-loopback address of the first interface that has one, in
			// enumeration order. It may be IPv4 or IPv6. Null means none was found or a
			// SocketException occurred.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) 
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) 
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) 
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取本地网卡的物理mac地址
	 * @param context
	 */
	public static String getLocalMacAddress(Context context)
	{
		WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);    
		if (mWifiManager == null) 
		{
			return null;
		}
		String macAddress = null;
		// Null is returned when either the Wi-Fi service or its connection info is missing.
		WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		if (wifiInfo != null) 
		{    
			macAddress = wifiInfo.getMacAddress();    
		}
		return macAddress;
	}
	
	/**
	 * 获取经度纬度，[0]为纬度，[1]为经度
	 */
	public static double[] getLocation(Context context)
	{
		//基站，获取wifi定位
		double[] loc = LocationUtil.getLocation(context);
		// A non-null array from LocationUtil is returned as is, NaN values included.
		if(loc != null)
		{
			return loc;
		}
		loc = new double[2];
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
		criteria.setAltitudeRequired(false);//不获取海拔
		criteria.setBearingRequired(false);//不获取角度（GPS返回方向）
		criteria.setCostAllowed(false);//不允许有话费
		criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗
		// true limits the choice to enabled providers; if none qualifies, the result stays 0.0,
		// 0.0.
		String locationProvider = locationManager.getBestProvider(criteria,true);//自动获取当前最优方式
		double latitude = 0.0, longitude = 0.0;
		if(locationProvider != null)
		{
			// Only a cached fix is read and no new position is requested, so with no fix the 0.0
			// defaults remain.
			Location location = locationManager.getLastKnownLocation(locationProvider);
			if(location != null)
			{
				latitude = location.getLatitude();//纬度
				longitude = location.getLongitude();//经度
			}
		}
		loc[0] = latitude;
		loc[1] = longitude;
		return loc;
	}
	
	/**
     * 获取apk文件的包信息
     * @param filePath
     * @return
     */
    public PackageInfo getUninstallApkInfo(Context context,String filePath)
    {
        PackageManager pm = context.getPackageManager();
         // Reads package data from an APK file without installing it; null means the file could
         // not be parsed.
         PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
         return info; 
    }

	/**
	 * 在AndroidManifest.xml中配置 <meta-data android:name="adc" android:value="CHANNEL1" />
	 * @param context
	 * @param key 对应其中的name属性
	 * @return 对应value属性，如果其中value为int类型则为Integer，float为Float，string为String
	 */
	public static  Object getMetaValue(Context context,String key)
	{
		Object value = null;
		try
		{
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
			// A missing application info, a manifest without meta-data, or an absent key each
			// leave the value null.
			if(appInfo!=null)
			{
				Bundle bundle = appInfo.metaData;
				if(bundle!=null)
				{
					value = bundle.get(key);
				}
			}
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	
	public static String getNetType(Context context)
	{
		ConnectivityManager conn_manager;
		NetworkInfo active_network_info;
		conn_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String net_type = null;
		if (conn_manager != null)
		{
			active_network_info = conn_manager.getActiveNetworkInfo();
			if (active_network_info != null)
			{
				// getTypeName gives a label such as "WIFI" or "MOBILE"; with no active network the
				// result stays null.
				net_type = active_network_info.getTypeName();
			}
		}
		return net_type;
	}
	
	public static String getNetworkOperateName(Context context)
	{
		TelephonyManager tm = getTelephonyManager(context);
		String name = null;
		if(tm != null)
		{
			name = tm.getNetworkOperatorName();
		}
		return name;
	}
	
	public static PackageInfo getPackageInfo(Context context,String packageName)
	{
		PackageInfo pinfo;
		try 
		{
			// An unknown package name is caught and returns null instead of throwing.
			pinfo = context.getPackageManager().getPackageInfo(packageName, 
					PackageManager.GET_CONFIGURATIONS);
		} 
		catch (NameNotFoundException e) 
		{
			pinfo = null;
			e.printStackTrace();
		}
		return pinfo;
	}
	
	public static String getPackageName(Context context)
	{
		String packageName = null;
		ApplicationInfo appInfo = getApplicationInfo(context);
		if(appInfo != null)
		{
			packageName = appInfo.packageName;
		}
		return packageName;
	}
	
	public static String getPhoneImei(Context context)
	{
		TelephonyManager tm = getTelephonyManager(context);
		String deviceId = null;
		if(tm != null)
		{
			deviceId = tm.getDeviceId();//手机IMEI号码
		}
		if(deviceId == null)
		{
			// Used only when the telephony service is absent or reports no device id. ANDROID_ID
			// is then read through Settings.System, using the Settings.Secure key.
			deviceId = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}
	
	public static String getPhoneModel()
	{
		return android.os.Build.MODEL;
	}
	
	/**
	 * 获取SDK引擎版本
	 * @return
	 */
	public static int getPhoneSDKVersionCode()
	{
		return android.os.Build.VERSION.SDK_INT;  
	}
	
	public static String getPhoneSDKVersionName()
	{
		return android.os.Build.VERSION.RELEASE;  
	}
	
	/**
	 * 获取SD卡所在的路径
	 * @return
	 */
	public static String getSDPath()
	{ 
		//如果有SD卡
		if (checkSDCard()) 
		{ 
		  	return Environment.getExternalStorageDirectory().getPath();
		} 
		else 
		{ 
		   //如果没有SD卡    
		   return null;
		}
	}
	
	public static TelephonyManager getTelephonyManager(Context context)
	{
		return (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public static int getVersionCode(Context context)
	{
		// -1 marks a missing package name or package info; PostTool sends it as the version_code
		// value.
		int version_code = -1;
		String packageName = getPackageName(context);
		if(packageName != null)
		{
			PackageInfo pinfo = getPackageInfo(context, packageName);
			if(pinfo != null)
			{
				version_code = pinfo.versionCode;
			}
		}
		return version_code;
	}
	
	public static String getVersionName(Context context)
	{
		String version_name = null;
		String packageName = getPackageName(context);
		if(packageName != null)
		{
			PackageInfo pinfo = getPackageInfo(context, packageName);
			if(pinfo != null)
			{
				version_name = pinfo.versionName;
			}
		}
		return version_name;
	}
	
	/**
	 * 判断服务是否开启
	 * @return
	 */
	public static boolean serviceIsWorked(Context context,String serviceClassName) 
	{
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 100 running services are examined, so a match beyond that limit reports false.
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(100);
		for (int i = 0; i < runningService.size(); i++) 
		{
			// The full class name must match exactly, such as "a.b.SyncService"; a simple name
			// like "SyncService" never matches.
			if (runningService.get(i).service.getClassName().toString().equals(serviceClassName)) 
			{
				return true;
			}
		}
		return false;
	} 
}
