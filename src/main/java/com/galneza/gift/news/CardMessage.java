/*
 * Carries the gift-claim response: the inherited result flag plus name, code and HTML text, read
 * through getName, getCode and getContent.
 */
package com.galneza.gift.news;

import com.galneza.user.ResultMessage;

/**
 * 领取礼包应答：礼包名、礼包号和html说明
 */
public class CardMessage extends ResultMessage {

	/** 礼包名 */
	private String subject;
	/** 礼包号 */
	private String cardNum;
	private String html;

	public String getName() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCode() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getContent() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	/**
	 * 有礼包号时可以复制
	 */
	public boolean isCopyable() {
		// Null and zero-length codes both give false, so copying needs a code of at least one
		// character.
		return cardNum != null && cardNum.length() > 0;
	}
}
