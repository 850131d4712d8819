/*
 * Plain holder filled through setters; showType has no getter here, so only url and title can be
 * read back.
 */
package com.galneza.user;

/**
 * 公告应答
 */
public class BannerMessage extends ResultMessage {

	private String url;
	/** 显示方式 */
	private String showType;
	private String title;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
