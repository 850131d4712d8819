/*
 * Sleeps 2000 ms, so it belongs off the UI thread; an interrupt ends it without sending message 3.
 */
package com.galneza.user;

/**
 * 自动登录：等待框显示一会儿后，除非用户取消，开始登录
 */
class AutoLoginTask implements Runnable {
	LoginActivity activity;

	AutoLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			return;
		}
		if (activity.autoLoginEnabled) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
