/*
 * Base of the reply types here. Callers test getResult and show getMessage, and result stays false
 * until it is set.
 */
package com.galneza.user;

/**
 * 服务器应答的公共部分：结果（Result）和消息（Msg）
 */
public class ResultMessage {

	/** 请求是否成功 */
	private boolean result;
	/** 返回的消息 */
	private String message;

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
