/*
 * Sends the verification-code reply to RegisterActivity's handler as what 3, kept apart from
 * registration's what 0; connection errors go as what 2 with a fixed text.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 验证码请求的结果交给RegisterActivity的handler：what 3为StringMessage，what 2为出错提示
 */
class SmsCodeCallback implements ApiRequestListener {
	RegisterActivity activity;

	SmsCodeCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.handler.obtainMessage(3, obj).sendToTarget();
	}

	public void onError(int errorCode) {
		activity.handler.obtainMessage(2, "链接出错，请重试!").sendToTarget();
	}
}
