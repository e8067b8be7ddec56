/*
 * Serializable holder for one points entry: a database id, a separate iid, an integer provider
 * with its text description providesc, the points amount integral, and six extension strings.
 * Accessors only store and return values without checks, so any int is accepted, including zero or
 * a negative amount.
 */
package com.valrorio.api.base.data;

import java.io.Serializable;

/**
 * 数据模型 -用户积分明细
 */
public class UserIntegralDetailData implements Serializable {
	//数据库主键ID
	protected int id;
	//积分ID
	protected int iid;
	//积分提供者
	protected int provider;
	
	//积分描述
	protected String providesc;
	
	//积分
	protected int integral;
	
	
	
	
	/**
	 * 扩展属性
	 */
	protected String ext1;
	/**
	 * ext2 to ext6 are free-form strings like ext1; all stay null until set.
	 */
	protected String ext2;
	protected String ext3;
	protected String ext4;
	protected String ext5;
	protected String ext6;
	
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
	/**
	 * iid is read and written independently of id, and nothing in this class relates the two.
	 */
	public int getIid() {
		return iid;
	}
	public int getIntegral() {
		return integral;
	}
	public int getProvider() {
		return provider;
	}
	public String getProvidesc() {
		return providesc;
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
	public void setIid(int iid) {
		this.iid = iid;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setProvider(int provider) {
		this.provider = provider;
	}
	public void setProvidesc(String providesc) {
		this.providesc = providesc;
	}
}
