/*
 * Order reply with a bill number and a payment URL. PaymentListener reads getPayUrl through the
 * PayUrlMessage subclass and posts it as code 4.
 */
package com.galneza.pay;

import com.galneza.user.ResultMessage;

/**
 * 下单应答：订单号和支付地址
 */
public class PayOrderMessage extends ResultMessage {

	/** 订单号 */
	private String billno;
	/** 支付地址 */
	private String payUrl;

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getBillno() {
		return billno;
	}

	public String getPayUrl() {
		return payUrl;
	}
}
