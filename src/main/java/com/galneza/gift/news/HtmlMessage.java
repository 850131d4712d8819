package com.galneza.gift.news;

/**
 * 新闻详情：标题和html正文
 */
public class HtmlMessage {

	private String html;
	private String subject;

	public void setHtml(String html) {
		this.html = html;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
