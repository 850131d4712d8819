/*
 * Serves two screens, and the constructor that ran decides the route: both methods test the
 * register activity field first and otherwise use the VIP activity.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * 注册类请求的回调：注册页（RegisterActivity）的结果交给它的handler，what 0为LoginMessage，what 2为出错提示；
 * VIP登记（Vipactivity）的结果交给ResultHandler，what 1为结果，what 2为出错提示
 */
class RegisterCallback implements ApiRequestListener {
	RegisterActivity activity;
	Vipactivity vipActivity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	RegisterCallback(Vipactivity activity) {
		this.vipActivity = activity;
	}

	public void onSuccess(Object obj) {
		if (activity != null) {
			activity.handler.obtainMessage(0, obj).sendToTarget();
		} else if (obj != null) {
			// Only the VIP route checks for a null reply, and turns it into a what 2 failure text
			// instead of a result.
			vipActivity.sendMessage(1, obj, vipActivity.resultHandler);
		} else {
			vipActivity.sendMessage(2, "提交失败!", vipActivity.resultHandler);
		}
	}

	public void onError(int errorCode) {
		if (activity != null) {
			activity.handler.obtainMessage(2, "链接出错，请重试!").sendToTarget();
		} else {
			vipActivity.sendMessage(2, "链接出错，请重试!", vipActivity.resultHandler);
		}
	}
}
