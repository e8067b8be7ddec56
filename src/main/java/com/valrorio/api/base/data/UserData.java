/*
 * Serializable holder for one user's account data: a local database id, the user id, password,
 * nickname, account name and last login time. It has no logic beyond accessors, and every field
 * starts at null or 0.
 */
package com.valrorio.api.base.data;

import java.io.Serializable;

/**
 * 数据模型 -用户数据
 */
public class UserData implements Serializable {
	//本地数据库ID
	protected int id;

	/**
	 * 用户id
	 */
	protected int userId;
	/**
	 * 密码
	 */
	protected String password;
	/**
	 * 昵称
	 */
	protected String nickname;
	/**
	 * 账户
	 */
	protected String account;
	/**
	 * 最后一次登陆时间
	 */
	protected String loginTime = null;
	
	
	public UserData() {
	}
	
	/**
	 * Returns this same instance, not a copy, so changes made through the result affect this
	 * object.
	 */
	public UserData getUserData(){
		return this;
	}



	public String getAccount() {
		return account;
	}

	public int getId() {
		return id;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public int getUserId() {
		return userId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
