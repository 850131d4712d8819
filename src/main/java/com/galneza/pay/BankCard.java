/*
 * Holds one bound bank card. PingtaiPaymentActivity reads getBindId from the chosen row to place a
 * bind-card order.
 */
package com.galneza.pay;

/**
 * 已绑定的银行卡
 */
public class BankCard {

	/** 绑定id */
	private String bindId;
	/** 银行 */
	private String bank;
	/** 卡号后四位 */
	private String lastNo;

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setLastNo(String lastNo) {
		this.lastNo = lastNo;
	}

	public String getBindId() {
		return bindId;
	}

	public String getBank() {
		return bank;
	}

	public String getLastNo() {
		return lastNo;
	}
}
