/*
 * Fills the VIP form from a profile reply, and shows submit results and errors as toasts.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;

/**
 * VIP页面的结果：what 0 用户资料（UserInfoMessage）填入表单和游戏列表，what 1 登记的结果，what 2 出错的提示；
 * 每种结果都关掉等待框
 */
class ResultHandler extends Handler {
	Vipactivity activity;

	ResultHandler(Vipactivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Done before the switch, so every reply, failures included, closes the waiting dialog.
		if (activity.tipsDialog != null) {
			activity.tipsDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			UserInfoMessage info = (UserInfoMessage) msg.obj;
			// A failed lookup shows the server message and leaves the form unchanged.
			if (!info.getResult()) {
				activity.showToast(info.getMessage());
				break;
			}
			activity.qqEdit.setText(info.getQQ());
			activity.mobileEdit.setText(info.getPhone());
			activity.nameEdit.setText(info.getTrueName());
			activity.cardEdit.setText(info.getIdCard());
			activity.mailEdit.setText(info.getEmail());
			// Only "2" changes the radio group; any other value leaves the current choice as it
			// was.
			if ("2".equals(info.getSex())) {
				activity.femaleButton.setChecked(true);
			}
			// Clearing first makes this a replacement of earlier games, not an append.
			activity.gameItems.clear();
			activity.gameItems.addAll(info.getGameList());
			break;
		case 1:
			activity.showToast(((StringMessage) msg.obj).getMessage());
			break;
		case 2:
			activity.showToast((String) msg.obj);
			break;
		}
	}
}
