/*
 * Bean for one payment option. The setters carry the server's field names, and the getters expose
 * the same values under the activity's names: className as getName, payType as getChannelCode,
 * clientFlag as getPayFlag, unit as getUnitSuffix and rate as getMultiple.
 */
package com.galneza.pay;

/**
 * 支付方式（渠道下的卡类等选项）
 */
public class PayOption {

	/** 名称 */
	private String className;
	/** 渠道代码 */
	private String payType;
	private String payClass;
	/** 可选金额 */
	private String selectMoney;
	/** 支付标记 */
	private String clientFlag;
	/** 是否固定金额 */
	private String isFixMoney;
	/** 单位 */
	private String unit;
	/** 兑换比例 */
	private String rate;

	public String getName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getChannelCode() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayClass(String payClass) {
		this.payClass = payClass;
	}

	public void setSelectMoney(String selectMoney) {
		this.selectMoney = selectMoney;
	}

	public String getPayFlag() {
		return clientFlag;
	}

	public void setClientFlag(String clientFlag) {
		this.clientFlag = clientFlag;
	}

	public void setIsFixMoney(String isFixMoney) {
		this.isFixMoney = isFixMoney;
	}

	public String getUnitSuffix() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMultiple() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	/**
	 * loadValueList calls equals on this value and on getChannelCode, and splits it on commas.
	 * Both must be non-null for every option it scans until a match.
	 */
	public String getSelectMoney() {
		return selectMoney;
	}
}
