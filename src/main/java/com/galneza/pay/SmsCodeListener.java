package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 支付渠道列表（GetConfig）的应答：成功时发2和整个应答，失败时发21和服务器消息，网络错误发1
 */
class SmsCodeListener implements ApiRequestListener {
	final PayConfig payConfig;
	SmsCodeListener(PayConfig config) {
		this.payConfig = config;
	}

	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			ChannelListResult msg = (ChannelListResult) response;
			if (msg.getResult()) {
				PayConfig.sendMessage(2, response, payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
