/*
 * Reply handler for the description request: it posts code 6 with the whole StringMessage on
 * success, otherwise 21 with its message.
 */
package com.galneza.pay;

import com.galneza.user.StringMessage;

/**
 * 平台币说明（PlatformDesc）的应答：成功时发6和整个应答，失败时发21和服务器消息，网络错误发1
 */
class PlatformDescListener extends PayResultListener {
	PlatformDescListener(PayConfig config) {
		super(config, 6);
	}

	@Override
	void answer(Object response) {
		StringMessage msg = (StringMessage) response;
		send(msg.getResult(), response, msg.getMessage());
	}
}
