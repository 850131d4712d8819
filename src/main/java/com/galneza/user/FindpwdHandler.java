/*
 * Cases 0 and 2 close the tips dialog before showing text, while 3 and 4 leave it alone; other
 * what values are ignored.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * FindpwdActivity的界面线程：what 0手机找回结果，2出错提示，3帐号的密保问题，4密保改密码结果
 */
class FindpwdHandler extends Handler {
	FindpwdActivity activity;

	FindpwdHandler(FindpwdActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissTipsDialog();
			activity.showMsg(((StringMessage) msg.obj).getMessage());
			break;
		case 2:
			activity.dismissTipsDialog();
			activity.showMsg((String) msg.obj);
			break;
		case 3:
			StringMessage question = (StringMessage) msg.obj;
			List<String> questions = question.getDataList();
			if (question.getResult() && questions != null && questions.size() > 0) {
				// Only the first question of the list is shown; a false result or an empty or
				// missing list shows the server message instead.
				activity.findDialog.setwenti(questions.get(0));
			} else {
				activity.showMsg(question.getMessage());
			}
			break;
		case 4:
			StringMessage result = (StringMessage) msg.obj;
			activity.showMsg(result.getMessage());
			if (result.getResult()) {
				// The dialog stays open on failure so the user can try again.
				activity.findDialog.dismiss();
			}
			break;
		}
	}
}
