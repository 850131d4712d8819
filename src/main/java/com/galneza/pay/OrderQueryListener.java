package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 其他支付（otherpay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class OrderQueryListener implements ApiRequestListener {
	final PayConfig payConfig;
	OrderQueryListener(PayConfig config) {
		this.payConfig = config;
	}

	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			OrderUrlMessage msg = (OrderUrlMessage) response;
			if (msg.getResult()) {
				PayConfig.sendMessage(4, msg.getUrl(), payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
