/*
 * Serializable holder for upgrade information: version code and name, app name, an upgrade flag,
 * description, package size and download url. It has only accessors; flag and size start at 0, and
 * desc and url start at null.
 */
package com.valrorio.api.base.data;

import java.io.Serializable;

/**
 * 应用升级信息业务类
 *
 */
public class UpdateData implements Serializable {

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Declared among the accessors; versionCode starts at 0, and versionName, like appName, stays
	 * null until set.
	 */
	private int versionCode;
	private String versionName;


	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	private String appName;
	/**
	 * 升级标识
	 */
	private int flag = 0;
	/**
	 * 升级描述
	 */
	private String desc = null;
	/**
	 * 安装包大小
	 */
	private int size = 0;
	/**
	 * 升级信息下载url地址
	 */
	private String url = null;


	public String getDesc() {
		return desc;
	}

	public int getFlag() {
		return flag;
	}

	public int getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
