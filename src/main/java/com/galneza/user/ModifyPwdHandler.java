/*
 * Handles change-password replies on the activity's thread. Every message first closes the waiting
 * dialog. A successful change stores the new password both in the logged-in user map and in saved
 * preferences, keyed by that map's user and uid entries.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;

import com.galneza.config.ApiConstants;

/**
 * Modify_pwdActivity的界面线程：what 0修改密码结果，2出错提示。成功后记住新密码
 */
class ModifyPwdHandler extends Handler {
	Modify_pwdActivity activity;

	ModifyPwdHandler(Modify_pwdActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (activity.tipsDialog != null) {
			activity.tipsDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			StringMessage message = (StringMessage) msg.obj;
			activity.showMsg(message.getMessage());
			if (message.getResult()) {
				ApiConstants.loggedInUser.put("pwd", activity.newPassword);
				activity.seference.saveAccount(ApiConstants.loggedInUser.get("user"), activity.newPassword, ApiConstants.loggedInUser.get("uid"));
			}
			break;
		case 2:
			activity.showMsg((String) msg.obj);
			break;
		}
	}
}
