/*
 * Checkout variant that reuses the parent's form and request flow and swaps in its own listeners
 * through the overridden show methods. Its result button reports the bill number from this screen,
 * or "close" when no order came back, and then finishes.
 */
package com.galneza.pay;

import android.os.Bundle;
import android.view.View;

import com.galneza.common.PromptDialog;
import com.galneza.http.ApiRequest;

/**
 * 游戏支付的收银台（Sjyx.pay打开）：表单与PingtaiPaymentActivity相同，结果框、提示框、等待框用本类的监听；
 * 关闭结果时把订单号（没有下单时为"close"）交给游戏
 */
public class PaymentActivity extends PingtaiPaymentActivity {

	/** 当前渠道id，为"1"时结果框不显示关闭按钮 */
	static String currentChannelId = "";
	View cardLine;
	String presetAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copied after super.onCreate has filled cardLayout and savedAmount. loadChannels, the
		// override below, already ran inside that call.
		cardLine = cardLayout;
		presetAmount = savedAmount;
	}

	void finishWithBillNo(String result) {
		returnResult(billNo != null ? billNo : result);
	}

	@Override
	void loadChannels() {
		showTips(new PaymentActivity$LoadingListener(this));
		initPayConfig().fetchPayConfig(null);
	}

	@Override
	void showTipsDialog(ApiRequest request) {
		showTips(new PaymentActivity$CancelRequestListener(this, request));
	}

	@Override
	void showResult(String message) {
		resultDialog = new ResultDialog(this, theme(), message, true, new PaymentActivity$ResultListener(this));
		resultDialog.show();
	}

	@Override
	void showPrompt(String message) {
		promptDialog = new PromptDialog(this, theme(), message, new PaymentActivity$PromptListener(this));
		promptDialog.show();
	}
}
