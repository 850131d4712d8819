/*
 * Reply that adds three string values, set in order, on top of ResultMessage. isSuccess returns
 * the base getResult flag unchanged.
 */
package com.galneza.pay;

import com.galneza.user.ResultMessage;

/**
 * 加密数据的应答：解密后按顺序取出的三个值
 */
public class ApiResponse extends ResultMessage {

	private String firstParam;
	private String secondParam;
	private String thirdParam;

	/**
	 * 同getResult
	 */
	public boolean isSuccess() {
		return getResult();
	}

	public void setFirstParam(String firstParam) {
		this.firstParam = firstParam;
	}

	public void setSecondParam(String secondParam) {
		this.secondParam = secondParam;
	}

	public void setThirdParam(String thirdParam) {
		this.thirdParam = thirdParam;
	}
}
