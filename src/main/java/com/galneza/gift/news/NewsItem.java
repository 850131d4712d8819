/*
 * Holds one news entry. GiftNewsFragment uses getId for the detail request and toString for the
 * list text.
 */
package com.galneza.gift.news;

/**
 * 新闻列表中的一条新闻
 */
public class NewsItem {

	private String id;
	private String title;
	private String createDate;
	private String content;
	/** 详情地址 */
	private String detailUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * 列表里显示的文字：标题和内容
	 */
	@Override
	public String toString() {
		// A null field prints as the text "null"; for example, title "A" with no content gives
		// "A\nnull".
		return title + "\n" + content;
	}
}
