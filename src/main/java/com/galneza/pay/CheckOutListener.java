/*
 * Reply handler posting code 3 with the whole AliPayMessage on success; handleMessage then shows
 * its message and keeps its bill number.
 */
package com.galneza.pay;

/**
 * 支付宝快捷支付下单（AlipayQuick）的应答：成功时发3和整个应答，失败时发21和服务器消息，网络错误发1
 */
class CheckOutListener extends PayResultListener {
	CheckOutListener(PayConfig config) {
		super(config, 3);
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), response, msg.getMessage());
	}
}
