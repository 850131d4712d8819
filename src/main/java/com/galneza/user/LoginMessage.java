/*
 * Login or register reply. LoginHandler reads result, message, uid, user name, token, timestamp
 * and sign from it, while RegisterHandler uses only result and message.
 */
package com.galneza.user;

/**
 * 登录（注册）应答
 */
public class LoginMessage extends ResultMessage {

	private String timestamp;
	/** 用户id */
	private String uid;
	private String userName;
	/** 签名 */
	private String sign;
	/** 令牌 */
	private String token;
	private String sdkToken;
	private String verifySign;
	/** 用户类型 */
	private int userType;
	private String cid;
	private String cidToken;
	/** 以下几项服务器不返回 */
	private String ticket;
	private String sessionId;
	private String realNameFlag;
	private String bindFlag;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	/**
	 * 返回持有的令牌
	 */
	public String refresh() {
		return token;
	}

	/**
	 * sdkToken, verifySign, userType, cid and cidToken have setters only; nothing in this class
	 * reads them back.
	 */
	public void setSdkToken(String sdkToken) {
		this.sdkToken = sdkToken;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCidToken(String cidToken) {
		this.cidToken = cidToken;
	}

	/**
	 * This class has no setters for ticket, sessionId, realNameFlag and bindFlag, so these getters
	 * return null unless the fields are filled by other means.
	 */
	public String getTicket() {
		return ticket;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getRealNameFlag() {
		return realNameFlag;
	}

	public String getBindFlag() {
		return bindFlag;
	}
}
