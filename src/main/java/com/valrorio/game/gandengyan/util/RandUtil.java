package com.valrorio.game.gandengyan.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandUtil {

	private static Random random = new Random();

	/**
	 * 取 0 到 n-1 之间的随机数
	 */
	public static int getRandNumber(int n) {
		// n must be positive; Random.nextInt throws otherwise.
		return random.nextInt(n);
	}
}
