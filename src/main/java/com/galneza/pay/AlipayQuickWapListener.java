/*
 * Casts the response to AliPayMessage and passes its success flag, callback value and message to
 * the inherited send.
 */
package com.galneza.pay;

/**
 * 支付宝网页支付（AlipayQuickWap）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class AlipayQuickWapListener extends PayResultListener {
	AlipayQuickWapListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), msg.getCallback(), msg.getMessage());
	}
}
