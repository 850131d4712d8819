/*
 * toString returns the game name, so a list that renders items by toString shows it; the id is
 * what GameSelectListener submits as channelId.
 */
package com.galneza.user;

/**
 * VIP资料里的一个游戏，列表中显示游戏名
 */
public class GameItem {

	private String gameName;
	private String gameId;

	/**
	 * @param info 所在的用户资料
	 */
	public GameItem(UserInfoMessage info) {
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return gameName;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameId() {
		return gameId;
	}
}
