/*
 * Plain holder for a payment result: a success flag, a message, and strings for the order number,
 * callback, trade number, pay type, extra data and result code.
 */
package com.galneza.pay;

public class AliPayMessage {
	
	/** 充值是否成功 */
	private boolean success;
	/** 返回的消息体 */
	private String message;
	/** 订单号  */
	private String billno = "";
	
	/**
	 * Every string field except message starts as an empty string rather than null, so its getter
	 * returns "" until it is set.
	 */
	private String callback = "";
	
	private String tradeNo="";
	
	private String payType="";
	
	private String extra = "";
	
	private String resultCode = "";
	
	/** 商品名 */
	private String subject = "";
	
	private String title = "";
	
	/** 金额 */
	private String money = "";
	
	/** 备注 */
	private String remark = "";
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * 同setSuccess
	 */
	public void setResult(boolean result) {
		this.success = result;
	}
	
	/**
	 * Stays false until setSuccess or setResult is called.
	 */
	public boolean isSuccess() {
		return success;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setBillno(String billno){
		this.billno=billno;
	}
	
	public String getBillno(){
		return billno;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	
	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney() {
		return money;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Includes only success, message, billno and callback; the trade number, pay type, extra data
	 * and result code are left out.
	 */
	@Override
	public String toString() {
		return "AliPayMessage [result=" + success + ", message="
				+ message + ", billno=" + billno 
				+ ", callback=" + callback +"]";
	}
}
