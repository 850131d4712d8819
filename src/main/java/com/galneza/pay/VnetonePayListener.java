/*
 * Unpacks the OrderUrlMessage reply into its result flag, pay URL and server message and passes
 * them to the inherited send.
 */
package com.galneza.pay;

/**
 * 短信支付（VnetonePay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class VnetonePayListener extends PayResultListener {
	VnetonePayListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		OrderUrlMessage msg = (OrderUrlMessage) response;
		send(msg.getResult(), msg.getUrl(), msg.getMessage());
	}
}
