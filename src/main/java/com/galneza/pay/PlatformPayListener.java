/*
 * Reply handler that on success posts code 4 with getCallback, so that value is what handleMessage
 * opens as the URL.
 */
package com.galneza.pay;

/**
 * 平台支付（Platform）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class PlatformPayListener extends PayResultListener {
	PlatformPayListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), msg.getCallback(), msg.getMessage());
	}
}
