/*
 * Forwards the bind-list reply, uncast and unread, with the inherited what code to the payment
 * config's handler.
 */
package com.galneza.pay;

/**
 * 易宝已绑定银行卡列表（GetYeepayBindList）的应答：发7和卡列表（List<BankCard>），网络错误发1
 */
class YeepayBindListListener extends PayResultListener {
	YeepayBindListListener(PayConfig config) {
		super(config, 7);
	}

	@Override
	void answer(Object response) {
		PayConfig.sendMessage(what, response, payConfig.handler);
	}
}
