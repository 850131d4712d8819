/*
 * One order row from a paged order reply. Its fields are filled through setters, then read back by
 * the recharge record list, which formats each order into two text lines.
 */
package com.galneza.user;

/**
 * 订单列表中的一条订单
 */
public class OrderItem {

	/** 订单号 */
	private String billno;
	private String payTypeName;
	private String orderStatus;
	private String createDate;
	private String gameName;
	/** 金额 */
	private int amount;

	/**
	 * @param page 所在的订单页
	 */
	public OrderItem(OrderPageMessage page) {
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Kept as an int; the record list prints it as is, followed by 元, with no scaling.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getBillno() {
		return billno;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getAmount() {
		return amount;
	}
}
