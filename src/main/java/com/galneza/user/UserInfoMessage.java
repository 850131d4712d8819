/*
 * Profile reply with contact fields, sex, ID number, balance and a game list. The VIP form and the
 * profile page read it after checking the inherited result.
 */
package com.galneza.user;

import java.util.List;

/**
 * VIP资料应答：用户资料和可选的游戏列表
 */
public class UserInfoMessage extends ResultMessage {

	private String qq;
	private String phone;
	/** 真实姓名 */
	private String trueName;
	private String email;
	/**
	 * Kept as a string; the VIP form compares it with "2" to select female.
	 */
	private String sex;
	/** 身份证号 */
	private String idCard;
	/**
	 * The balance is a string and the profile page shows it as received.
	 */
	private String money;
	/** 游戏列表 */
	private List<GameItem> gameList;

	public void setQQ(String qq) {
		this.qq = qq;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setGameList(List<GameItem> gameList) {
		this.gameList = gameList;
	}

	public String getQQ() {
		return qq;
	}

	public String getPhone() {
		return phone;
	}

	public String getTrueName() {
		return trueName;
	}

	public String getEmail() {
		return email;
	}

	public String getSex() {
		return sex;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getMoney() {
		return money;
	}

	/**
	 * Returns the stored list reference. ResultHandler copies its items into its own list, and the
	 * profile page iterates over it.
	 */
	public List<GameItem> getGameList() {
		return gameList;
	}
}
