package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT banner sizes (stubs/, see README).
 */
public enum ADSize {
	BANNER
}
