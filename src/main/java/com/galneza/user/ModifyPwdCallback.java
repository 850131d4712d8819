/*
 * Forwards change-password replies to Modify_pwdActivity's handler for its thread; every network
 * error, whatever its code, becomes one fixed retry message as what 2.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 修改密码请求的结果交给Modify_pwdActivity的handler：what 0为StringMessage，what 2为出错提示
 */
class ModifyPwdCallback implements ApiRequestListener {
	Modify_pwdActivity activity;

	ModifyPwdCallback(Modify_pwdActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object obj) {
		activity.handler.obtainMessage(0, obj).sendToTarget();
	}

	public void onError(int errorCode) {
		activity.handler.obtainMessage(2, "链接出错，请重试!").sendToTarget();
	}
}
