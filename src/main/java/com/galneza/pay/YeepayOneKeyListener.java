/*
 * Reads the PayUrlMessage from the one-key order and hands its result flag, pay URL and message to
 * send.
 */
package com.galneza.pay;

/**
 * 易宝一键支付下单的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class YeepayOneKeyListener extends PayResultListener {
	YeepayOneKeyListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		PayUrlMessage msg = (PayUrlMessage) response;
		send(msg.getResult(), msg.getPayUrl(), msg.getMessage());
	}
}
