/*
 * Order reply carrying a bill number and a redirect URL; the URL listeners forward getUrl as the
 * object for code 4.
 */
package com.galneza.pay;

import com.galneza.user.ResultMessage;

/**
 * 下单应答：订单号和跳转地址
 */
public class OrderUrlMessage extends ResultMessage {

	/** 订单号 */
	private String billno;
	/** 跳转地址 */
	private String url;

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBillno() {
		return billno;
	}

	public String getUrl() {
		return url;
	}
}
