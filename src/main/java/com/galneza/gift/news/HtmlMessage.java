/*
 * Holds a news detail's subject and HTML body, which GiftNewsFragment shows as a dialog title and
 * a WebView page.
 */
package com.galneza.gift.news;

/**
 * 新闻详情：标题和html正文
 */
public class HtmlMessage {

	private String html;
	private String subject;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
