/*
 * One setting entry as filled by DecodeTool.decodeSettingData: an id, a number and a description.
 */
package com.valrorio.game.gandengyan.adapter;

import java.io.Serializable;

public class SettingData implements Serializable{

	private int id;
	private int number;
	private String desc;
	
	/**
	 * JSON keys read by decodeSettingData; a missing key leaves 0 or an empty string.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_NUMBER = "number";
	public static final String KEY_DESC = "desc";
	
	public final String getDesc() {
		return desc;
	}
	public final int getId() {
		return id;
	}
	public final int getNumber() {
		return number;
	}
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setNumber(int number) {
		this.number = number;
	}
	
}
