package com.umeng.fb;

/**
 * Stand-in for the Umeng feedback SDK's notification kinds (stubs/, see README).
 */
public enum NotificationType {
	AlertDialog
}
