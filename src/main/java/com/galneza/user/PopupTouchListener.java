package com.galneza.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点在弹出框列表以外时关闭弹出框
 */
class PopupTouchListener implements View.OnTouchListener {
	LoginActivity activity;

	PopupTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		return false;
	}
}
