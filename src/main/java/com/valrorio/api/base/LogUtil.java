/*
 * Provides static logging with two separate switches, both off by default. enabled sends messages
 * to android.util.Log under the current tag, and printEnabled writes them to standard output. Each
 * level method checks both switches, so a message can go to neither, either or both outputs.
 */
package com.valrorio.api.base;

import android.util.Log;

/**
 * @category 日志打印
 * */

public class LogUtil {
	private static String tag = "apibase";
	private static boolean enabled = false;
	private static boolean printEnabled = false;

	public static void e(String msg) {
		if(enabled){
		    Log.e(tag, msg);
		}
		if(printEnabled){
			System.out.println(msg);
		}
	}

	public static void w(String msg) {
		if(enabled){
		    Log.w(tag, msg);
		}
		if(printEnabled){
			System.out.println(msg);
		}
	}

	public static void i(String msg) {
		if(enabled){
		    Log.i(tag, msg);
		}
		if(printEnabled){
			System.out.println(msg);
		}
	}
	
	public static void d(String msg) {
		if(enabled){
		    Log.d(tag, msg);
		}
		if(printEnabled){
			System.out.println(msg);
		}
	}
	/**
	 * A null or empty tag is ignored, and the previous tag stays in use.
	 */
	public static void setTag(String tag){
		if(tag!=null&&tag.length()!=0){
			LogUtil.tag = tag;
		}
	}
	
	public static void openLog(){
		enabled = true;
	}
	public static void closeLog(){
		enabled = false;
	}
	public static void openPrint(){
		printEnabled = true;
	}
	public static void closePrint(){
		printEnabled = false;
	}

}
