package com.galneza.pay;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PromptDialog;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(SdkTestRunner.class)
public class PaymentTest {

	private Activity game;
	private Object reported;

	@Before
	public void signIn() throws Exception {
		StandInServer.get();
		StandInServer.signIn();
		game = Robolectric.setupActivity(Activity.class);
	}

	private PaymentActivity openCashier(String amount) throws Exception {
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.appId = 1;
		info.appKey = "key";
		info.serverId = "1";
		info.oritation = "portrait";
		info.amount = amount;
		info.subject = "60元宝";
		info.isTest = "0";
		Sjyx.pay(game, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				reported = obj;
			}
		});
		Intent intent = shadowOf(game).getNextStartedActivity();
		PaymentActivity cashier = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		waitFor(() -> cashier.payTypeList.getAdapter() != null);
		return cashier;
	}

	private static void choose(PaymentActivity cashier, String channel) {
		ListAdapter adapter = cashier.payTypeList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).equals(channel)) {
				cashier.payTypeList.performItemClick(null, i, i);
			}
		}
	}

	private static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(ApiConstants.getResId(dialog.getContext(), "result", "id"))).getText().toString();
	}

	/** Pays with a card of the chosen channel and waits for the result dialog. */
	private static void payByCard(PaymentActivity cashier, String channel) throws Exception {
		choose(cashier, channel);
		cashier.cardNumEdit.setText("1234567890");
		cashier.cardPwdEdit.setText("654321");
		cashier.rechargeButton.performClick();
		waitFor(() -> cashier.resultDialog != null && cashier.resultDialog.isShowing());
	}

	@Test
	public void theCashierListsTheStandInsChannels() throws Exception {
		PaymentActivity cashier = openCashier("10");
		ListAdapter adapter = cashier.payTypeList.getAdapter();
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(adapter.getItem(i));
		}
		assertEquals(Arrays.asList("支付宝", "银行卡一键支付", "微信支付", "游戏点卡", "手机卡", "短信支付", "mo9先玩后付", "平台币"), names);
	}

	@Test
	public void aCardPaymentReachesTheServerAndShowsTheUnpaidOrder() throws Exception {
		PaymentActivity cashier = openCashier("10");
		payByCard(cashier, "游戏点卡");
		assertEquals("订单已创建，未支付", text(cashier.resultDialog));
		assertTrue(cashier.billNo.startsWith("SJ"));
	}

	@Test
	public void aWebChannelOpensItsUrlInTheWebScreen() throws Exception {
		PaymentActivity cashier = openCashier("6");
		choose(cashier, "微信支付");
		cashier.rechargeButton.performClick();
		waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
		Intent intent = shadowOf(cashier).getNextStartedActivity();
		String url = intent.getStringExtra("url");
		assertTrue(url, url.contains("/pay/SJ"));
		YeepayWebActivity web = Robolectric.buildActivity(YeepayWebActivity.class, intent).setup().get();
		WebView webView = (WebView) web.findViewById(ApiConstants.getResId(web, "webview", "id"));
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void platformCoinWithAZeroBalanceIsRefusedAndShown() throws Exception {
		PaymentActivity cashier = openCashier("10");
		choose(cashier, "平台币");
		waitFor(() -> cashier.coinText.getText().toString().startsWith("余额：0"));
		cashier.rechargeButton.performClick();
		waitFor(() -> cashier.promptDialog != null && cashier.promptDialog.isShowing());
		assertEquals("平台币余额不足", text(cashier.promptDialog));
	}

	@Test
	public void closingTheResultReportsTheBillToTheGame() throws Exception {
		PaymentActivity cashier = openCashier("10");
		payByCard(cashier, "手机卡");
		cashier.resultDialog.findViewById(ApiConstants.getResId(cashier, "resultbutton", "id")).performClick();
		assertEquals(cashier.billNo, reported);
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void aMissingAmountOrCardIsRefusedBeforeAnyRequest() throws Exception {
		PaymentActivity cashier = openCashier("");
		cashier.rechargeButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
		assertEquals("请输入充值金额", text(cashier.promptDialog));

		cashier.amountEdit.setText("10");
		choose(cashier, "游戏点卡");
		cashier.rechargeButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
		assertEquals("请输入卡号和密码", text(cashier.promptDialog));
	}
}
