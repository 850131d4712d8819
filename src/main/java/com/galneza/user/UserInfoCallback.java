/*
 * Forwards the phone-binding lookup to UserCenterHandler. A reply goes as what 0, while a null
 * reply or a network error becomes a what 2 toast text.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 个人中心查询绑定手机的回调，结果交给UserCenterHandler（what 0）
 */
class UserInfoCallback implements ApiRequestListener {
	UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onError(int errorCode) {
		activity.sendMessage(2, "链接出错，请重试!", activity.handler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			activity.sendMessage(0, obj, activity.handler);
		} else {
			activity.sendMessage(2, "获取失败!", activity.handler);
		}
	}
}
