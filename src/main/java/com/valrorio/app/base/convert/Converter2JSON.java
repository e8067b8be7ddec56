/*
 * Thin wrappers over the org.json constructors that print a JSONException and return null instead
 * of throwing.
 */
package com.valrorio.app.base.convert;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Converter2JSON {

	public static JSONArray toArray(String buffer) {

		JSONArray jsonArray = null;

		try {
			jsonArray = new JSONArray(buffer);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

	/**
	 * Null and the empty string are rejected before parsing, so both return null just as malformed
	 * text does; every Converter parser tests for this null.
	 */
	public static JSONObject toObject(String buffer) {
		try {
			if (buffer != null && !buffer.equals("")) {
				return new JSONObject(buffer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static JSONObject toObject(Map copyFrom) {
		return new JSONObject(copyFrom);
	}

	/**
	 * Copies only the listed names; names missing from copyFrom are skipped.
	 */
	public static JSONObject toObject(JSONObject copyFrom, String[] names) {

		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(copyFrom, names);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	public static JSONObject toObject(JSONTokener readFrom) {

		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(readFrom);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}
