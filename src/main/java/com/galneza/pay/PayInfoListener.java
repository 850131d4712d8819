package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

/**
 * 易宝已绑定银行卡列表（GetYeepayBindList）的应答：发7和卡列表（List<BankCard>），网络错误发1
 */
class PayInfoListener implements ApiRequestListener {
	final PayConfig payConfig;
	PayInfoListener(PayConfig config) {
		this.payConfig = config;
	}

	@Override
	public void onError(int errorCode) {
		PayConfig.sendMessage(1, "网络连接失败，请检查您的网络连接", payConfig.handler);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			PayConfig.sendMessage(7, response, payConfig.handler);
		}
	}
}
