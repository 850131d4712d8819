package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 平台币支付（givecoin）的应答：成功时发3和整个应答，失败时发21和服务器消息，网络错误发1
 */
class BankPaymentListener implements ApiRequestListener {
	final PayConfig payConfig;
	BankPaymentListener(PayConfig config) {
		this.payConfig = config;
	}

	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			AliPayMessage msg = (AliPayMessage) response;
			if (msg.isSuccess()) {
				PayConfig.sendMessage(3, response, payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
