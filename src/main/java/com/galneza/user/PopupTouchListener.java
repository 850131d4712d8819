/*
 * On any touch, closes the popup of whichever owner was given. Each constructor sets only one
 * owner, and the activity's popup is chosen when the activity is set.
 */
package com.galneza.user;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点在弹出框列表以外时关闭弹出框（登录页的帐号列表、帐号安全页的密保问题列表）
 */
class PopupTouchListener implements View.OnTouchListener {
	LoginActivity activity;
	UserBangDingFragment fragment;

	PopupTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	PopupTouchListener(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		PopupWindow popupWindow = activity != null ? activity.popupWindow : fragment.popupWindow;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}
