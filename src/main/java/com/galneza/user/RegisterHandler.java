/*
 * Handles register-screen replies on its thread. A successful registration does not log in here.
 * It places the typed account and password in pendingUser, sets autoLogin and finishes, leaving
 * the login screen to act on them.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;

import com.galneza.config.ApiConstants;

/**
 * RegisterActivity的界面线程：what 0注册结果，2出错提示，3验证码结果。
 * 注册成功后新帐号交给登录界面（pendingUser），由它自动登录
 */
class RegisterHandler extends Handler {
	RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dismissTipsDialog();
			LoginMessage message = (LoginMessage) msg.obj;
			activity.showMsg(message.getMessage());
			if (message.getResult()) {
				ApiConstants.pendingUser.put("user", activity.account);
				ApiConstants.pendingUser.put("password", activity.password);
				ApiConstants.autoLogin = true;
				activity.finish();
			}
			break;
		case 2:
			dismissTipsDialog();
			activity.showMsg((String) msg.obj);
			break;
		case 3:
			// Verification-code replies only show the server message; the dialog is not touched
			// here.
			activity.showMsg(((StringMessage) msg.obj).getMessage());
			break;
		}
	}

	private void dismissTipsDialog() {
		if (activity.tipsDialog != null) {
			activity.tipsDialog.dismiss();
		}
	}
}
