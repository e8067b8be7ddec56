/*
 * Named colour constants packed as 32-bit ARGB ints with alpha in the top byte; every value here
 * is fully opaque (alpha 0xff).
 */
package com.valrorio.game.engine.utils;

public class ColorUtil {
	public static final int white = 0xffffffff;
	public static final int black = 0xff000000;
	public static final int red = 0xffff0000;
	public static final int blue = 0xff0000ff;
	public static final int green = 0xff00ff00;
	public static final int gold = 0xffffd700;
	public static final int orange = 0xffff6600;
	public static final int brown = 0xff8B4513;
	public static final int grey = 0xffeeeeee;
}
