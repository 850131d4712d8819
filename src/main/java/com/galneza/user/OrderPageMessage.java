/*
 * One page of orders plus paging counters. The record list reads items, the 1-based pageIndex and
 * totalPageCount to decide whether another page exists.
 */
package com.galneza.user;

import java.util.List;

/**
 * 分页的订单列表应答
 */
public class OrderPageMessage extends ResultMessage {

	/** 本页订单 */
	public List<OrderItem> items;
	/**
	 * pageSize and totalItemCount are stored but have no getters in this class.
	 */
	private int pageIndex;
	private int pageSize;
	private int totalItemCount;
	private int totalPageCount;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalItemCount(int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getTotalPageCount() {
		return totalPageCount;
	}
}
