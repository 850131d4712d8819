/*
 * Blocks between ticks, so it runs off the UI thread; an interrupt stops it at once.
 */
package com.galneza.user;

/**
 * 验证码按钮的60秒倒计时：页面还在时每秒把剩余秒数交给BindHandler（what 6），到0时按钮恢复
 */
class CountdownTask implements Runnable {
	UserBangDingFragment fragment;

	CountdownTask(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		int seconds = 60;
		while (fragment.attached && seconds > 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			// Decrementing before sending makes the first tick 59 and the last 0, which is the
			// value that restores the button.
			seconds--;
			fragment.sendMessage(6, seconds, fragment.uiHandler);
		}
	}
}
