/*
 * Builds the user center's binding summary in two steps on the activity's thread.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 个人中心的结果：what 0 绑定手机的状态（之后查密保状态），what 1 密保状态，what 2 出错的提示
 */
class UserCenterHandler extends Handler {
	UserCenterActivity activity;

	UserCenterHandler(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bindAccountText.setText(((StringMessage) msg.obj).getResult() ? "已绑定手机" : "未绑定手机");
			// The security state is requested only after the phone state has been shown, so case 1
			// appends to the text case 0 set, e.g. 已绑定手机 followed by ，未设密保.
			activity.loadBindState();
			break;
		case 1:
			activity.bindAccountText.append(((StringMessage) msg.obj).getResult() ? "，已设密保" : "，未设密保");
			break;
		case 2:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
