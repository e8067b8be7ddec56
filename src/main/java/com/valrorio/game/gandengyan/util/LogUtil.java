/*
 * Sends game log messages to Android logcat, to standard output, or to both. Both flags start
 * false, so nothing is written until openLog or openPrint is called. d, e, i and w each test the
 * two flags separately, so with both on a message appears twice, and only the logcat copy carries
 * the tag and level.
 */
package com.valrorio.game.gandengyan.util;

import android.util.Log;

public class LogUtil {

    private static boolean logEnabled = false;

    private static boolean printEnabled = false;

    private static String tag = "干瞪眼";

    public static void closeLog() {
        logEnabled = false;
    }

    public static void closePrint() {
        printEnabled = false;
    }

    public static void d(String content) {
        if(logEnabled) {
            Log.d(tag, content);
        }
        if(printEnabled) {
            System.out.println(content);
        }
    }

    public static void e(String content) {
        if(logEnabled) {
            Log.e(tag, content);
        }
        if(printEnabled) {
            System.out.println(content);
        }
    }

    public static void i(String content) {
        if(logEnabled) {
            Log.i(tag, content);
        }
        if(printEnabled) {
            System.out.println(content);
        }
    }

    public static void w(String content) {
        if(logEnabled) {
            Log.w(tag, content);
        }
        if(printEnabled) {
            System.out.println(content);
        }
    }

    public static void openLog() {
        logEnabled = true;
    }

    public static void openPrint() {
        printEnabled = true;
    }

    /**
     * Sets the log tag; null or empty values are ignored.
     */
    public static void setTag(String newTag) {
        if (newTag != null && newTag.length() != 0) {
            tag = newTag;
        }
    }


}
