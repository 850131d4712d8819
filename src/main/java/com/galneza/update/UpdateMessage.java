/*
 * Holds the update reply; the getters are named differently from the fields they return, and
 * getFileName derives a file name from the download URL.
 */
package com.galneza.update;

import com.galneza.user.ResultMessage;

/**
 * 版本更新应答：下载地址、更新说明、版本号和更新方式
 */
public class UpdateMessage extends ResultMessage {

	/** 下载地址 */
	private String url;
	/** 更新说明 */
	private String updateTip;
	/** 新版本号 */
	private String versions;
	/** 更新方式 */
	private String updateType;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDownload() {
		return url;
	}

	public void setUpdateTip(String updateTip) {
		this.updateTip = updateTip;
	}

	public String getOutContent() {
		return updateTip;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public String getVersion() {
		return versions;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getUpdateType() {
		return updateType;
	}

	/**
	 * 下载地址的最后一段（去掉查询串），没有地址时为null
	 */
	public String getFileName() {
		if (url == null) {
			return null;
		}
		String path = url;
		int end = path.indexOf('?');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		end = path.indexOf('#');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		// Example: a/b/game.apk?v=2#top loses ?v=2#top and yields game.apk; a URL ending in /
		// gives an empty string, and one without / comes back whole.
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
