package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 微信支付（WeChatWapPay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class SubmitBalanceListener implements ApiRequestListener {
	final PayConfig payConfig;
	SubmitBalanceListener(PayConfig config) {
		this.payConfig = config;
	}

	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			PayOrderMessage msg = (PayOrderMessage) response;
			if (msg.getResult()) {
				PayConfig.sendMessage(4, msg.getPayUrl(), payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
