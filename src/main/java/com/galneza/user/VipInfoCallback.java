/*
 * Sends the VIP profile reply to ResultHandler as what 0. A null reply becomes a 获取失败 text and a
 * network error a retry text, both as what 2.
 */
package com.galneza.user;

import com.galneza.http.ApiRequestListener;

/**
 * VIP页面取资料（fetchPayDetail）的回调，结果交给ResultHandler（what 0，出错what 2）
 */
class VipInfoCallback implements ApiRequestListener {
	Vipactivity activity;

	VipInfoCallback(Vipactivity activity) {
		this.activity = activity;
	}

	public void onError(int errorCode) {
		activity.sendMessage(2, "链接出错，请重试!", activity.resultHandler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			activity.sendMessage(0, obj, activity.resultHandler);
		} else {
			activity.sendMessage(2, "获取失败!", activity.resultHandler);
		}
	}
}
