package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 注册类请求的回调。
 * 这里只有VIP登记（Vipactivity）的用法：结果交给ResultHandler（what 1，出错what 2）。
 * 注册页（RegisterActivity）的用法由账号页面那一支写，合并时并到一起。
 */
class RegisterCallback implements ApiRequestListener {

	// ---- Vipactivity (user centre and VIP)
	Vipactivity vipActivity;

	RegisterCallback(Vipactivity activity) {
		this.vipActivity = activity;
	}

	public void onError(int errorCode) {
		if (vipActivity != null) {
			vipActivity.sendMessage(2, "链接出错，请重试!", vipActivity.resultHandler);
		}
	}

	public void onSuccess(Object obj) {
		if (vipActivity != null) {
			if (obj != null) {
				vipActivity.sendMessage(1, obj, vipActivity.resultHandler);
			} else {
				vipActivity.sendMessage(2, "提交失败!", vipActivity.resultHandler);
			}
		}
	}
}
