/*
 * Works like the other order listeners, but reads the URL from PayOrderMessage.getPayUrl before
 * handing result, URL and message to send.
 */
package com.galneza.pay;

/**
 * 微信支付（WeChatWapPay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class WeChatWapPayListener extends PayResultListener {
	WeChatWapPayListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		PayOrderMessage msg = (PayOrderMessage) response;
		send(msg.getResult(), msg.getPayUrl(), msg.getMessage());
	}
}
