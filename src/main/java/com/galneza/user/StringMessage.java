/*
 * A reply that carries a single string or a string list, in addition to the inherited result and
 * message.
 */
package com.galneza.user;

import java.util.List;

/**
 * 数据为字符串或字符串列表的应答
 */
public class StringMessage extends ResultMessage {

	/** 字符串数据 */
	private String data;
	/** 字符串列表数据 */
	private List<String> dataList;

	public void setData(String data) {
		this.data = data;
	}

	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	public String getData() {
		return data;
	}

	public List<String> getDataList() {
		return dataList;
	}
}
