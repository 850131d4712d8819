package com.galneza.pay;

/**
 * 易宝一键支付（绑定卡）下单的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class PaymentListener extends PayResultListener {
	/**
	 * Reply handler that on success posts code 4 with getPayUrl from the PayUrlMessage, which
	 * handleMessage opens in YeepayWebActivity.
	 */
	PaymentListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		PayUrlMessage msg = (PayUrlMessage) response;
		send(msg.getResult(), msg.getPayUrl(), msg.getMessage());
	}
}
