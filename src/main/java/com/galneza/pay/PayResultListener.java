/*
 * Base for the payment reply handlers. Each subclass fixes its success code in what and casts the
 * reply in answer, and send posts either that code or 21 to the handler held by PayConfig.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 支付请求应答的公共部分：网络错误发1，应答为空时不发消息，否则交给子类读出结果
 */
abstract class PayResultListener implements ApiRequestListener {
	final PayConfig payConfig;
	final int what;
	PayResultListener(PayConfig config, int what) {
		this.payConfig = config;
		this.what = what;
	}

	@Override
	public void onError(int errorCode) {
		// Every error code gives message 1 with the same fixed connection-failure text.
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		// A null reply posts no message at all, so the handler is not told of it.
		if (response != null) {
			answer(response);
		}
	}

	/** 读出不为空的应答，再调用send */
	abstract void answer(Object response);

	/** 成功时发what和obj，失败时发21和服务器消息 */
	void send(boolean success, Object obj, String message) {
		if (success) {
			PayConfig.sendMessage(what, obj, payConfig.handler);
		} else {
			PayConfig.sendMessage(21, message, payConfig.handler);
		}
	}
}
