/*
 * Error codes are ignored, and a null success result is reported as an error tip, so case 2 never
 * receives null from here.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 账号安全页获取绑定手机验证码的回调，结果交给BindHandler（what 2，出错what 7）
 */
class BindCodeCallback implements ApiRequestListener {
	UserBangDingFragment fragment;

	BindCodeCallback(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void onError(int errorCode) {
		fragment.sendMessage(7, "链接出错，请重试!", fragment.uiHandler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			fragment.sendMessage(2, obj, fragment.uiHandler);
		} else {
			fragment.sendMessage(7, "获取失败!", fragment.uiHandler);
		}
	}
}
