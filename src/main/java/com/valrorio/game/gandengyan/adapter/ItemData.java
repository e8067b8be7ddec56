/*
 * Holds one item entry as filled by DecodeTool.decodeItems, with two picture names for its two
 * display states.
 */
package com.valrorio.game.gandengyan.adapter;

public class ItemData {
	
	private int id;
	private String name;
	//数据是拆分的，所在在项目中存在两个图片数据
	/**
	 * 默认显示的图片名称
	 */
	private String downPic;	
	/**
	 *使用完后显示的弹起状态图片
	 */
	private String upPic;
	/**
	 * Starts true, but DecodeTool always sets it from the JSON, where a missing key yields false.
	 */
	private boolean visible = true;

	
	/**
	 * JSON key names that DecodeTool.decodeItems reads; renaming one changes which field of the
	 * asset data is picked up.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_DOWN_PIC = "down_pic";
	public static final String KEY_UP_PIC = "up_pic";
	public static final String KEY_VISIBLE = "visible";
	
	public String getDownPic() {
		return downPic;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getUpPic() {
		return upPic;
	}
	
	public boolean isVisible() {
		return visible;
	}

	public void setDownPic(String downPic) {
		this.downPic = downPic;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUpPic(String upPic) {
		this.upPic = upPic;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
}
