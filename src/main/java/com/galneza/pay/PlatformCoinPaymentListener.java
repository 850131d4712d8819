/*
 * Reply handler that on success posts code 3 with the whole AliPayMessage, whose bill number and
 * message handleMessage then uses.
 */
package com.galneza.pay;

/**
 * 平台币支付（givecoin）的应答：成功时发3和整个应答，失败时发21和服务器消息，网络错误发1
 */
class PlatformCoinPaymentListener extends PayResultListener {
	PlatformCoinPaymentListener(PayConfig config) {
		super(config, 3);
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), response, msg.getMessage());
	}
}
