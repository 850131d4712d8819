/*
 * Carries the parsed customer-service response: the result flag inherited from ResultMessage, plus
 * site, phone, QQ, QQ group, extra text, user type, forum and service links, and a list of images.
 * The getters use names that differ from the fields and setters, so a maintainer must map them by
 * hand: getWebUrl reads webSite, getQqInfo reads qq, getExtraInfo reads content, getUserType reads
 * linkType and getServiceUrl reads serverWebsite.
 */
package com.galneza.floatPoat;

import com.galneza.user.ResultMessage;

import java.util.List;

/**
 * 客服信息应答：网址、电话、QQ和两张图片
 */
public class ServiceInfoMessage extends ResultMessage {

	/** 官网 */
	private String webSite;
	/** 客服电话 */
	private String phone;
	/** 客服QQ */
	private String qq;
	/** QQ群 */
	private String qqGroup;
	/** 附加说明 */
	private String content;
	/** 用户类型，"1"为VIP */
	private String linkType;
	/** 论坛 */
	private String bbsWebsite;
	/** 客服网址 */
	private String serverWebsite;
	/** 图片 */
	private List<ServiceImage> images;

	public String getWebUrl() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getPhoneInfo() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQqInfo() {
		return qq;
	}

	public void setQQ(String qq) {
		this.qq = qq;
	}

	public void setQQGroup(String qqGroup) {
		this.qqGroup = qqGroup;
	}

	public String getExtraInfo() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getBbsUrl() {
		return bbsWebsite;
	}

	public void setBbsWebsite(String bbsWebsite) {
		this.bbsWebsite = bbsWebsite;
	}

	public String getServiceUrl() {
		return serverWebsite;
	}

	public void setServerWebsite(String serverWebsite) {
		this.serverWebsite = serverWebsite;
	}

	/**
	 * Returns the stored list itself, which is null if setImages was never called.
	 */
	public List<ServiceImage> getImages() {
		return images;
	}

	public void setImages(List<ServiceImage> images) {
		this.images = images;
	}
}
