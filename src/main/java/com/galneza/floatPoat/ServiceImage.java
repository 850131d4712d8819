/*
 * Holds one image address and its link for the customer-service page. Both fields are filled only
 * through the setters, never by the constructor.
 */
package com.galneza.floatPoat;

/**
 * 客服页的一张图片和它的链接
 */
public class ServiceImage {

	/** 图片地址 */
	private String image;
	/** 点击后打开的链接 */
	private String url;

	/**
	 * @param info 所在的客服信息
	 */
	public ServiceImage(ServiceInfoMessage info) {
	}

	public String getImageUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
