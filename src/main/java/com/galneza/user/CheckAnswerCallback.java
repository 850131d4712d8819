/*
 * Error codes are ignored; a network error or a null result becomes what 7 with a tip, and only
 * non-null results reach case 5.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 账号安全页查询密保状态的回调，结果交给BindHandler（what 5，出错what 7）
 */
class CheckAnswerCallback implements ApiRequestListener {
	UserBangDingFragment fragment;

	CheckAnswerCallback(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void onError(int errorCode) {
		fragment.sendMessage(7, "链接出错，请重试!", fragment.uiHandler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			fragment.sendMessage(5, obj, fragment.uiHandler);
		} else {
			fragment.sendMessage(7, "获取失败!", fragment.uiHandler);
		}
	}
}
