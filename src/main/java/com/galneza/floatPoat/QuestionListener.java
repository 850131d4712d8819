/*
 * Passes the question request's result to the fragment's handler unchanged, without checking for
 * null or empty lists. The fragment then reads the list or the text.
 */
package com.galneza.floatPoat;

import com.galneza.http.ApiRequestListener;

/**
 * 客服问题应答：what 0x01带问题列表，0x04带提示文字
 */
class QuestionListener implements ApiRequestListener {

	CustomerQuestionFragment fragment;

	QuestionListener(CustomerQuestionFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(Object obj) {
		fragment.sendMessage(0x01, obj, fragment.handler);
	}

	public void onError(int statusCode) {
		fragment.sendMessage(0x04, "链接出错，请重试!", fragment.handler);
	}
}
