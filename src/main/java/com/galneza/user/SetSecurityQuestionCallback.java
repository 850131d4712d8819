/*
 * Sends the set-security-question reply to the fragment's uiHandler as what 4. A null reply and a
 * network error both become what 7 texts, with different wording.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 账号安全页设置密保问题的回调，结果交给BindHandler（what 4，出错what 7）
 */
class SetSecurityQuestionCallback implements ApiRequestListener {
	UserBangDingFragment fragment;

	SetSecurityQuestionCallback(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void onError(int errorCode) {
		fragment.sendMessage(7, "链接出错，请重试!", fragment.uiHandler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			fragment.sendMessage(4, obj, fragment.uiHandler);
		} else {
			fragment.sendMessage(7, "获取失败!", fragment.uiHandler);
		}
	}
}
