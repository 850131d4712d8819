/*
 * Balance reply handler. It posts code 5 with the whole AliPayMessage, and handleMessage shows its
 * money and remark in the coin text.
 */
package com.galneza.pay;

/**
 * 平台币、赠宝余额（GiveCoinMoney）的应答：成功时发5和整个应答，失败时发21和服务器消息，网络错误发1
 */
class CoinBalanceListener extends PayResultListener {
	final String coinType;
	CoinBalanceListener(PayConfig config, String coinType) {
		super(config, 5);
		this.coinType = coinType;
	}

	@Override
	void answer(Object response) {
		AliPayMessage msg = (AliPayMessage) response;
		send(msg.isSuccess(), response, msg.getMessage());
	}
}
