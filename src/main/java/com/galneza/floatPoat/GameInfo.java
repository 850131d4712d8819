/*
 * Holds one game's listing data as strings. The adapter reads the name, icon, size and download
 * url.
 */
package com.galneza.floatPoat;

/**
 * 更多游戏列表中的一个游戏
 */
public class GameInfo {

	private String id;
	private String gameName;
	/** 图标地址 */
	private String icon;
	/** 评分 */
	private String score;
	private String gameType;
	/**
	 * The size is kept as display text, not a number, and is shown exactly as given.
	 */
	private String fileSize;
	/** 下载地址 */
	private String downloadUrl;
	/** 下载次数 */
	private String downloadCount;

	public void setId(String id) {
		this.id = id;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}
}
