/*
 * Turns API callbacks into handler messages for the activity: a non-null result is sent as what 0,
 * a null result as what 1, and any error as what 2.
 */
package com.galneza.floatPoat;

import com.galneza.http.ApiRequestListener;

class MoreGameRequestListener implements ApiRequestListener {
	MoreGameActivity activity;

	MoreGameRequestListener(MoreGameActivity activity) {
		this.activity = activity;
	}

	public void onError(int errorCode) {
		this.activity.sendHandlerMessage(2,"链接出错，请重试!",activity.handler);
	}
	public void onSuccess(Object obj) {
		if (obj != null) {
			this.activity.sendHandlerMessage(0, obj, activity.handler);
		} else {
			this.activity.sendHandlerMessage(1, "获取失败!", activity.handler);
		}
	}
}
