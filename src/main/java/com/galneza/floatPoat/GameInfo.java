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
	private String fileSize;
	/** 下载地址 */
	private String downloadUrl;
	/** 下载次数 */
	private String downloadCount;

	public void setId(String id) {
		this.id = id;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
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

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}
}
