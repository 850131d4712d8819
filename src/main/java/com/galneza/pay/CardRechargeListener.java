package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 平台币、赠宝余额（GiveCoinMoney）的应答：成功时发5和整个应答，失败时发21和服务器消息，网络错误发1
 */
class CardRechargeListener implements ApiRequestListener {
	final PayConfig payConfig;
	final String productCode;
	CardRechargeListener(PayConfig config, String productCode) {
		this.payConfig = config;
		this.productCode = productCode;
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
				PayConfig.sendMessage(5, response, payConfig.handler);
			} else {
				PayConfig.sendMessage(21, msg.getMessage(), payConfig.handler);
			}
		}
	}
}
