/*
 * Plain holder for one login result, filled field by field and delivered to the game's login
 * listener.
 */
package com.galneza.common;

/**
 * 交给游戏的登录结果
 */
public class LoginMessageInfo {

	/**
	 * All seven fields are plain strings with no validation, and each stays null until its setter
	 * runs.
	 */
	private String result;
	private String message;
	private String userName;
	private String uid;
	private String timestamp;
	private String sign;
	private String token;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
