/*
 * Parses JSON arrays read from assets by ToolUtil.getFromAssets into ItemData or SettingData beans
 * for the list adapters in this package. Both decode methods read the text, parse it with toArray,
 * then copy fields by the KEY_* names the bean classes define. A null result means the text could
 * not be read or was not a JSON array.
 */
package com.valrorio.game.gandengyan.adapter;

import android.content.Context;

import com.valrorio.game.gandengyan.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecodeTool {

	/**
	 * 只包含id和名称的，比较简单的信息集
	 * @param assetName 存在Asset中的文件的名字
	 * @return 解析后的数据，如所有得到值都为null，返回时，那么说明该类型在文件中，没有配置
	 */
	public static List decodeItems(Context context, String assetName){
		// Stays null unless both the asset read and the parse succeed, so callers must check for
		// null as well as for an empty list.
		List list = null;
		String js = ToolUtil.getFromAssets(context, assetName);
		if(js!=null){
			JSONArray array = toArray(js);
			if (array != null){
				list = new ArrayList();
				int len = array.length();
				for(int i=0; i<len; i++){
					// Entries that are not JSON objects are skipped rather than added as empty
					// beans.
					JSONObject jsonObject = array.optJSONObject(i);
					if(jsonObject!=null){
						ItemData data = new ItemData();
						// Missing keys fall back to 0 for ints and an empty string for strings,
						// here and in decodeSettingData.
						data.setId(jsonObject.optInt(ItemData.KEY_ID));
						data.setName(jsonObject.optString(ItemData.KEY_NAME));
						data.setDownPic(jsonObject.optString(ItemData.KEY_DOWN_PIC));
						data.setUpPic(jsonObject.optString(ItemData.KEY_UP_PIC));
						// optBoolean gives false when the key is missing, which replaces
						// ItemData's default of true.
						data.setVisible(jsonObject.optBoolean(ItemData.KEY_VISIBLE));
						list.add(data);
					}	
				}
			}
		}
		
		return list;
	}
	
	/**
	 * 得到游戏配置的数据信息
	 */
	public static List decodeSettingData(Context context, String assetsName){
		List list = null;
		String js = ToolUtil.getFromAssets(context, assetsName);
		if(js!=null){
			JSONArray array = toArray(js);
			if (array != null){
				list = new ArrayList();
				int len = array.length();
				for(int i=0; i<len; i++){
					JSONObject jsonObject = array.optJSONObject(i);
					if(jsonObject!=null){
						SettingData data = new SettingData();
						data.setId(jsonObject.optInt(SettingData.KEY_ID));
						data.setNumber(jsonObject.optInt(SettingData.KEY_NUMBER));
						data.setDesc(jsonObject.optString(SettingData.KEY_DESC));
						list.add(data);
					}	
				}
			}
		}
		return list;
	}
	
	
	public static JSONArray toArray(String json) {
		JSONArray array = null;
		try {
			// Any parse failure is caught and printed, and null is returned instead of an
			// exception.
			array = new JSONArray(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	public static JSONObject toObject(String json) {
		JSONObject object = null;
		try {
			object = new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
}
