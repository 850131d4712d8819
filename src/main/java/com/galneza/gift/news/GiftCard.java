/*
 * Holds one claimed gift: name, description text, code and icon address. Getter names differ from
 * the fields; for example, getCode returns card and getName returns subject.
 */
package com.galneza.gift.news;

/**
 * 已领取的礼包：礼包名和礼包号
 */
public class GiftCard {

	/** 礼包名 */
	private String subject;
	private String content;
	/** 礼包号 */
	private String card;
	/** 图标地址 */
	private String icon;

	public String getName() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCode() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getIconUrl() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
