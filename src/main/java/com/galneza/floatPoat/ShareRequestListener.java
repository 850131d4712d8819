/*
 * Forwards API results to the share activity's handler: non-null data goes out as what 0, null
 * data as what 1 with a failure text, and errors as what 2.
 */
package com.galneza.floatPoat;

import com.galneza.http.ApiRequestListener;

class ShareRequestListener implements ApiRequestListener {

	ShareActivity activity;

	ShareRequestListener(ShareActivity activity) {
		this.activity = activity;
	}

	public void onError(int errorCode) {
		this.activity.sendHandlerMessage(2, "链接出错，请重试!", activity.handler);
	}

	public void onSuccess(Object obj) {
		if (obj != null) {
			this.activity.sendHandlerMessage(0, obj, activity.handler);
		} else {
			this.activity.sendHandlerMessage(1, "获取数据失败!", activity.handler);
		}
	}
}
