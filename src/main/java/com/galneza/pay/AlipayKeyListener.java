/*
 * Turns the result of a key request into a message on the handler held by PayConfig, so whoever
 * owns that handler decides what the user sees.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AlipayKeyListener implements ApiRequestListener {
	final PayConfig payConfig;
	AlipayKeyListener(PayConfig config) {
		this.payConfig = config;
	}
	
	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		// A null response sends nothing, and a failed ApiResponse forwards only its message text,
		// not the whole object.
		if (response != null) {
			ApiResponse msg = (ApiResponse) response;
			if(msg.isSuccess()) {
				PayConfig.sendMessage(42, response, payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
