/*
 * Channel-list reply. handleMessage case 2 passes getChannels to addAll, so that list must not be
 * null.
 */
package com.galneza.pay;

import com.galneza.user.ResultMessage;

import java.util.List;

/**
 * 支付配置应答：支付渠道列表
 */
public class ChannelListResult extends ResultMessage {

	/** 支付渠道 */
	private List<ChannelInfo> channels;

	public void setChannels(List<ChannelInfo> channels) {
		this.channels = channels;
	}

	public List<ChannelInfo> getChannels() {
		return channels;
	}
}
