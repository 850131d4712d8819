package com.galneza.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到弹窗的列表外面时关闭弹窗。
 * 这里只有账号安全页（UserBangDingFragment）的用法；登录页（LoginActivity）的用法由账号页面那一支写，合并时并到一起。
 */
class PopupTouchListener implements View.OnTouchListener {

	// ---- UserBangDingFragment (user centre)
	UserBangDingFragment fragment;

	PopupTouchListener(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (fragment != null && fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		}
		return false;
	}
}
