/*
 * The waiting dialog is dismissed first in every path, before the result is even cast. Success is
 * a non-null response whose inherited result flag is true.
 */
package com.galneza.floatPoat;

import com.galneza.http.ApiRequestListener;

/**
 * 客服信息应答：放到fragment.userInfo（fillData从这里读）并通知界面，然后关闭等待框
 */
class ServiceInfoListener implements ApiRequestListener {

	CustomerContactFragment fragment;

	ServiceInfoListener(CustomerContactFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(Object obj) {
		fragment.tipsDialog.dismiss();
		ServiceInfoMessage info = (ServiceInfoMessage) obj;
		// A null response and a false result flag are both treated as failure, and userInfo then
		// keeps its earlier value.
		if (info != null && info.getResult()) {
			fragment.userInfo = info;
			fragment.sendMessage(0x01, info, fragment.handler);
		} else {
			showToast("获取客服信息失败!");
		}
	}

	public void onError(int statusCode) {
		fragment.tipsDialog.dismiss();
		showToast("链接出错，请重试!");
	}

	/**
	 * Callbacks run on the request thread, so the toast is posted through the fragment's handler
	 * instead of being shown here.
	 */
	private void showToast(final String msg) {
		fragment.handler.post(new Runnable() {
			public void run() {
				fragment.showToast(msg);
			}
		});
	}
}
