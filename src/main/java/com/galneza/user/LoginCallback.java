/*
 * Forwards a login reply to LoginActivity's handler so it is processed on the handler's thread;
 * any error code is dropped for one fixed retry message.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 登录请求的结果交给LoginActivity的handler：what 0为LoginMessage，what 2为出错提示
 */
class LoginCallback implements ApiRequestListener {
	LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.handler.obtainMessage(0, obj).sendToTarget();
	}

	public void onError(int errorCode) {
		activity.handler.obtainMessage(2, "链接出错，请重试!").sendToTarget();
	}
}
