/*
 * Reads the tapped row by position from gameItems, so that list must match the one shown in
 * GameDialog.
 */
package com.galneza.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * VIP表单选游戏：选中的游戏名填入游戏框，游戏id随表单提交（channelId），关闭GameDialog
 */
class GameSelectListener implements AdapterView.OnItemClickListener {
	Vipactivity activity;

	GameSelectListener(Vipactivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameItem game = (GameItem) activity.gameItems.get(position);
		activity.gameName = game.getGameName();
		activity.gameEdit.setText(game.getGameName());
		activity.channelId = game.getGameId();
		// Closing the dialog comes last, after all three fields are filled.
		activity.gameDialog.dismiss();
	}
}
