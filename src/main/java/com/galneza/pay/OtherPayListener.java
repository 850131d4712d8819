/*
 * On success the URL of the OrderUrlMessage goes out as code 4, and handleMessage opens it in
 * YeepayWebActivity.
 */
package com.galneza.pay;

/**
 * 其他支付（otherpay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class OtherPayListener extends PayResultListener {
	OtherPayListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		OrderUrlMessage msg = (OrderUrlMessage) response;
		send(msg.getResult(), msg.getUrl(), msg.getMessage());
	}
}
