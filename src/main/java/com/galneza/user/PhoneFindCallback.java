/*
 * Routes the find-password reply to FindpwdActivity's handler through its sendMessage helper: what
 * 0 carries the reply and what 2 a fixed retry text; the error code is dropped.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * findPassword的结果交给FindpwdActivity的handler：what 0为StringMessage，what 2为出错提示
 */
class PhoneFindCallback implements ApiRequestListener {
	FindpwdActivity activity;

	PhoneFindCallback(FindpwdActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.sendMessage(0, obj, activity.handler);
	}

	public void onError(int errorCode) {
		activity.sendMessage(2, "链接出错，请重试!", activity.handler);
	}
}
