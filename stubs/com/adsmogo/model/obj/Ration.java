package com.adsmogo.model.obj;

/**
 * Stand-in for an AdsMogo platform entry (stubs/, see README): the two ids configured for one
 * custom platform.
 */
public class Ration {
	public final String key;
	public final String key2;

	public Ration(String key, String key2) {
		this.key = key;
		this.key2 = key2;
	}
}
