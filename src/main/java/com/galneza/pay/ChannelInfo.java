/*
 * A PayOption extended with a close flag and an optional list of sub-options; selectChannel uses
 * that list to fill the card grid.
 */
package com.galneza.pay;

import java.util.List;

/**
 * 支付渠道：比支付方式多了关闭标记和下属的支付方式
 */
public class ChannelInfo extends PayOption {

	/** 是否关闭 */
	private String isClose;
	/** 下属的支付方式，没有时为null */
	private List<PayOption> payOptions;

	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}

	public void setPayOptions(List<PayOption> payOptions) {
		this.payOptions = payOptions;
	}

	public List<PayOption> getPayOptions() {
		return payOptions;
	}
}
