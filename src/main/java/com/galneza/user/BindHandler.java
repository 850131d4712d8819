/*
 * Applies account-security results on the handler's thread; messages that arrive after the
 * fragment has left its activity are dropped.
 */
package com.galneza.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galneza.config.ApiConstants;

/**
 * 账号安全页的结果：what 0 绑定手机的状态，1 绑定结果，2 验证码已发送，3 可选的密保问题，4 设置密保的结果，
 * 5 密保状态，6 验证码按钮的倒计时（obj为剩余秒数），7 出错的提示
 */
class BindHandler extends Handler {
	UserBangDingFragment fragment;

	BindHandler(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		// message is null when obj is not a StringMessage, as with the Integer of case 6 and the
		// String of case 7.
		StringMessage message = msg.obj instanceof StringMessage ? (StringMessage) msg.obj : null;
		switch (msg.what) {
		case 0:
			fragment.bindLayout.setVisibility(message.getResult() ? View.GONE : View.VISIBLE);
			fragment.resultText.setText(message.getResult() ? "已绑定手机：" + message.getData() : message.getMessage());
			break;
		case 1:
			dismissTips();
			fragment.showToast(message.getMessage());
			if (message.getResult()) {
				fragment.loadBindState();
			}
			break;
		case 2:
			fragment.showToast(message.getMessage());
			break;
		case 4:
			dismissTips();
			fragment.showToast(message.getMessage());
			break;
		case 3:
			if (message.getResult()) {
				fragment.popupItems.clear();
				// The list is refilled in place rather than replaced, so anything holding
				// popupItems sees the new questions.
				fragment.popupItems.addAll(message.getDataList());
			}
			break;
		case 5:
			fragment.showToast(message.getResult() ? "已设置密保问题：" + message.getData() : message.getMessage());
			break;
		case 6:
			int seconds = (Integer) msg.obj;
			if (seconds > 0) {
				// Example: 59 shows "59s"; at 0 the button gets its drawable, label and
				// clickability back.
				fragment.codeButton.setText(seconds + "s");
			} else {
				fragment.codeButton.setBackgroundResource(ApiConstants.getResId(fragment.getActivity(), "sjvc_op", "drawable"));
				fragment.codeButton.setText("获取验证码");
				fragment.codeButton.setClickable(true);
			}
			break;
		case 7:
			dismissTips();
			fragment.showToast((String) msg.obj);
			break;
		}
	}

	/**
	 * Guards against the tips dialog never having been created.
	 */
	private void dismissTips() {
		if (fragment.tipsDialog != null) {
			fragment.tipsDialog.dismiss();
		}
	}
}
