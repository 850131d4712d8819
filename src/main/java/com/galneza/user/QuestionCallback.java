/*
 * Routes the security-question lookup to FindpwdActivity's handler as what 3, kept apart from
 * find-password's what 0; any failure goes as what 2 with a fixed text.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * findSecurityQuestion的结果交给FindpwdActivity的handler：what 3为StringMessage，what 2为出错提示
 */
class QuestionCallback implements ApiRequestListener {
	FindpwdActivity activity;

	QuestionCallback(FindpwdActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.sendMessage(3, obj, activity.handler);
	}

	public void onError(int errorCode) {
		activity.sendMessage(2, "链接出错，请重试!", activity.handler);
	}
}
