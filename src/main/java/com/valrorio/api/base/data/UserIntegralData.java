/*
 * Serializable holder for a user's points: local id, uid, device IMEI, total integral, authority,
 * six extension strings and a list of detail entries. Only details has an initializer, a new empty
 * ArrayList, so it is non-null on a fresh object.
 */
package com.valrorio.api.base.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据模型 -用户积分
 */
public class UserIntegralData implements Serializable {
	
	//本地数据库ID
	protected int id;
	//用户ID
	protected int uid;
	//用户设备IMEI
	protected String imei;
	
	//总积分
	protected int integral;
	
	//权限
	protected int authority;
	
	/**
	 * 扩展属性
	 */
	protected String ext1;
	/**
	 * ext2 to ext6 are free-form strings like ext1 and stay null until set.
	 */
	protected String ext2;
	protected String ext3;
	protected String ext4;
	protected String ext5;
	protected String ext6;
	//用户积分明细
	protected List details = new ArrayList();;
	
	public int getAuthority() {
		return authority;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this object; the raw List accepts
	 * elements of any type.
	 */
	public List getDetails() {
		return details;
	}
	public String getExt1() {
		return ext1;
	}
	public String getExt2() {
		return ext2;
	}
	public String getExt3() {
		return ext3;
	}
	public String getExt4() {
		return ext4;
	}
	public String getExt5() {
		return ext5;
	}
	public String getExt6() {
		return ext6;
	}
	public int getId() {
		return id;
	}
	public String getImei() {
		return imei;
	}
	public int getIntegral() {
		return integral;
	}
	public int getUid() {
		return uid;
	}
	public void setAuthority(int authority) {
		this.authority = authority;
	}
	/**
	 * Stores the given reference as is; passing null makes getDetails return null.
	 */
	public void setDetails(List details) {
		this.details = details;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}
	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}
	public void setExt6(String ext6) {
		this.ext6 = ext6;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}

}
