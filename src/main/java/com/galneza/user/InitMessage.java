/*
 * Plain holder filled through setters; SdkCore copies the contact details, default account and
 * install flag into ApiConstants and keeps the whole object in Sjyx.floatFlags.
 */
package com.galneza.user;

/**
 * 初始化应答：客服联系方式、默认账号和各悬浮功能的开关
 */
public class InitMessage extends ResultMessage {

	/**
	 * phone and qq go to ApiConstants.userData.
	 */
	private String phone;
	private String qq;
	/**
	 * uid, userName and passwd become ApiConstants.defaultUser entries in
	 * SdkCore.handleInitMessage.
	 */
	private String uid;
	private String userName;
	private String passwd;
	/** 悬浮窗开关 */
	private boolean clientFloat;
	/** 用户中心开关 */
	private boolean userFloat;
	/** 客服开关 */
	private boolean serviceFloat;
	/** 礼包开关 */
	private boolean giftFloat;
	/** 更多游戏开关 */
	private boolean moregameFloat;
	/** 盒子开关 */
	public boolean boxFloat;
	/**
	 * Copied to ApiConstants.canDownload during init.
	 */
	private boolean installApp;
	/** 公告间隔天数 */
	private String appNoticeDays;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQQ(String qq) {
		this.qq = qq;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	/**
	 * clientFloat becomes SdkCore.assistiveTouchAllowed, one of the two conditions for showing the
	 * floating icon.
	 */
	public void setClientFloat(boolean clientFloat) {
		this.clientFloat = clientFloat;
	}

	public void setUserFloat(boolean userFloat) {
		this.userFloat = userFloat;
	}

	public void setServiceFloat(boolean serviceFloat) {
		this.serviceFloat = serviceFloat;
	}

	public void setGiftFloat(boolean giftFloat) {
		this.giftFloat = giftFloat;
	}

	public void setMoregameFloat(boolean moregameFloat) {
		this.moregameFloat = moregameFloat;
	}

	public void setInstallApp(boolean installApp) {
		this.installApp = installApp;
	}

	/**
	 * boxFloat has no accessors but is public; appNoticeDays can be set but not read back through
	 * this class.
	 */
	public void setAppNoticeDays(String appNoticeDays) {
		this.appNoticeDays = appNoticeDays;
	}

	public String getPhone() {
		return phone;
	}

	public String getQQ() {
		return qq;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPasswd() {
		return passwd;
	}

	public boolean getClientFloat() {
		return clientFloat;
	}

	public boolean getUserFloat() {
		return userFloat;
	}

	public boolean getServiceFloat() {
		return serviceFloat;
	}

	public boolean getGiftFloat() {
		return giftFloat;
	}

	public boolean getInstallApp() {
		return installApp;
	}

	public boolean getMoregameFloat() {
		return moregameFloat;
	}
}
