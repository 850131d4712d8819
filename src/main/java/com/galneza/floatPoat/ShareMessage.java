/*
 * Holds the share response. setShareContent stores the text that getContent returns.
 */
package com.galneza.floatPoat;

/**
 * 分享内容应答
 */
public class ShareMessage {

	/** 返回的消息 */
	private String message;
	/** 分享的文字 */
	private String content;

	public void setMessage(String message) {
		this.message = message;
	}

	public String getContent() {
		return content;
	}

	public void setShareContent(String content) {
		this.content = content;
	}
}
