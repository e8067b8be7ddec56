/*
 * Serializable holder for a points deduction result: a message, an integer state code and a
 * UserIntegralData payload that stays null until setData is called.
 */
package com.valrorio.api.base.data;

import java.io.Serializable;

/**
 * 扣取积分数据模型
 */
public class UserIntegralConsumeData implements Serializable {
	//消息内容
	private String message;
	//状态码
	private int state;
	private  UserIntegralData data;

	public UserIntegralData getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getState() {
		return state;
	}

	public void setData(UserIntegralData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(int state) {
		this.state = state;
	}
}
