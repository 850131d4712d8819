/*
 * Reply handler that on success posts code 3 with the whole AliPayMessage, so the order's bill
 * number reaches handleMessage.
 */
package com.galneza.pay;

/**
 * 手机卡支付（Pay19）的应答：成功时发3和整个应答，失败时发21和服务器消息，网络错误发1
 */
class OperatorPaymentListener extends PayResultListener {
	OperatorPaymentListener(PayConfig config) {
		super(config, 3);
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), response, msg.getMessage());
	}
}
