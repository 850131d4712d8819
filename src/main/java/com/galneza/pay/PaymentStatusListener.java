package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 支付宝网页支付（AlipayQuickWap）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class PaymentStatusListener implements ApiRequestListener {
	final PayConfig payConfig;
	PaymentStatusListener(PayConfig config) {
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
				PayConfig.sendMessage(4, msg.getCallback(), payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
