/*
 * Both outcomes hide MoreGameActivity's progress bar before anything else is sent. A null result
 * counts as "no games", the same as an empty list, and so does a network error in that it also
 * becomes what 0x04.
 */
package com.galneza.floatPoat;

import android.view.View;

import com.galneza.http.ApiRequestListener;

import java.util.List;

/**
 * 更多游戏应答：隐藏进度条，what 0x01带游戏列表，0x04带提示文字
 */
class GameListListener implements ApiRequestListener {

	MoreGameActivity activity;

	GameListListener(MoreGameActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		hideProgress();
		if (obj != null && !((List) obj).isEmpty()) {
			activity.sendMessage(0x01, obj, activity.handler);
		} else {
			activity.sendMessage(0x04, "暂无游戏", activity.handler);
		}
	}

	public void onError(int statusCode) {
		hideProgress();
		activity.sendMessage(0x04, "链接出错，请重试!", activity.handler);
	}

	/**
	 * Callbacks arrive on the request thread, so the view change is posted through runOnUiThread.
	 */
	private void hideProgress() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.progressBar.setVisibility(View.GONE);
			}
		});
	}
}
