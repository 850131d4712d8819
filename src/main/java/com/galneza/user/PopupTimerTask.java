/*
 * Timer tasks run off the UI thread, so this only posts what 4, and LoginHandler shows the popup.
 */
package com.galneza.user;

import java.util.TimerTask;

/**
 * 在界面线程显示保存帐号的弹出框
 */
class PopupTimerTask extends TimerTask {
	LoginActivity activity;

	PopupTimerTask(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.sendEmptyMessage(4);
	}
}
