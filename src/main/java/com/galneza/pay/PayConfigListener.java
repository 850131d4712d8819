/*
 * Reply handler that on success posts code 2 with the whole ChannelListResult, from which
 * handleMessage builds the channel list.
 */
package com.galneza.pay;

/**
 * 支付渠道列表（GetConfig）的应答：成功时发2和整个应答，失败时发21和服务器消息，网络错误发1
 */
class PayConfigListener extends PayResultListener {
	PayConfigListener(PayConfig config) {
		super(config, 2);
	}

	@Override
	void answer(Object response) {
		ChannelListResult msg = (ChannelListResult) response;
		send(msg.getResult(), response, msg.getMessage());
	}
}
