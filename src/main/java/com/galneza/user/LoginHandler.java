/*
 * Handles LoginActivity's messages on its thread: login replies and errors from the callback, the
 * auto-login trigger and the saved-account popup. A successful login fills the shared session
 * fields in ApiConstants before saving the account and reporting to the game, and only then closes
 * the screen.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;

import com.galneza.config.ApiConstants;

/**
 * LoginActivity的界面线程：what 0登录结果，2出错提示，3自动登录开始，4显示保存的帐号
 */
class LoginHandler extends Handler {
	LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Both reply cases close the waiting dialogs first, whatever the outcome.
			dismissDialogs();
			LoginMessage message = (LoginMessage) msg.obj;
			if (message.getResult()) {
				// 登录成功：记住帐号和会话，把结果交给游戏
				ApiConstants.uid = message.getUid();
				ApiConstants.userName = message.getUserName();
				ApiConstants.token = message.getToken();
				ApiConstants.setCurrentAccount(activity.userName, activity.password, message.getUid());
				// The account handed over by registration is emptied once a login succeeds.
				ApiConstants.pendingUser.clear();
				// Saves the credentials the user typed, paired with the uid the server returned.
				activity.seference.saveAccount(activity.userName, activity.password, message.getUid());
				activity.sendLoginResult("success", message.getMessage(), message.getUserName(),
						message.getUid(), message.getTimestamp(), message.getSign(), message.getToken());
				activity.finish();
			} else {
				activity.showMsg(message.getMessage());
			}
			break;
		case 2:
			dismissDialogs();
			activity.showMsg((String) msg.obj);
			break;
		case 3:
			if (activity.autoLoginEnabled) {
				activity.startLogin();
			}
			break;
		case 4:
			activity.popupWindow.showAsDropDown(activity.popRoot);
			break;
		}
	}

	private void dismissDialogs() {
		if (activity.tipsDialog != null) {
			activity.tipsDialog.dismiss();
		}
		if (activity.phoneDialog != null) {
			activity.phoneDialog.dismiss();
		}
	}
}
