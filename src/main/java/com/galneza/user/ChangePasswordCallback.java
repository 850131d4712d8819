/*
 * Passes the success object on unchanged and replaces any error code with a fixed connection tip.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * answerChangePassword的结果交给FindpwdActivity的handler：what 4为StringMessage，what 2为出错提示
 */
class ChangePasswordCallback implements ApiRequestListener {
	FindpwdActivity activity;

	ChangePasswordCallback(FindpwdActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.sendMessage(4, obj, activity.handler);
	}

	public void onError(int errorCode) {
		activity.sendMessage(2, "链接出错，请重试!", activity.handler);
	}
}
