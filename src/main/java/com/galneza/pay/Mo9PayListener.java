/*
 * Reply handler that on success posts code 4 with getUrl, which handleMessage opens in
 * YeepayWebActivity.
 */
package com.galneza.pay;

/**
 * mo9先玩后付（Mo9Pay）的应答：成功时发4和支付地址，失败时发21和服务器消息，网络错误发1
 */
class Mo9PayListener extends PayResultListener {
	Mo9PayListener(PayConfig config) {
		super(config, 4);
	}

	@Override
	void answer(Object response) {
		OrderUrlMessage msg = (OrderUrlMessage) response;
		send(msg.getResult(), msg.getUrl(), msg.getMessage());
	}
}
