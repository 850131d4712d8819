/*
 * Holds one gift from the gift list: id, name, description, game name, icon address and the
 * fraction still available. The getters use their own names; for example, getId returns giftId.
 */
package com.galneza.gift.news;

/**
 * 礼包列表中的一个礼包
 */
public class GiftItem {

	/** 礼包id */
	private String giftId;
	/** 礼包名 */
	private String giftName;
	private String content;
	private String gameName;
	/** 图标地址 */
	private String icon;
	/** 剩余比例，0到1 */
	private double remanentRate;

	public String getId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getIconUrl() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Returns remanentRate unchanged, still a fraction such as 0.25 for a quarter left. Any
	 * scaling to a progress bar's range is up to the caller.
	 */
	public double getProgress() {
		return remanentRate;
	}

	public void setRemanentRate(double remanentRate) {
		this.remanentRate = remanentRate;
	}
}
