/*
 * Robolectric tests of the cashier. Each test signs in on the server, calls Sjyx.pay from a plain
 * activity with a SjyxPaymentInfo, and builds PaymentActivity from the intent that call started;
 * the pay listener stores what the SDK reports in reported. Tests pick channels in payTypeList by
 * their label, fill card fields or a value, tap rechargeButton, and check the result dialog, the
 * prompt dialog or the web page that opens. Answers that arrive late are waited for inside the
 * test that caused them.
 */
package com.galneza.pay;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PromptDialog;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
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
	/**
	 * Holds whatever the pay listener receives; after the result dialog is closed it must equal
	 * the cashier's billNo.
	 */
	private Object reported;

	@Before
	public void signIn() throws Exception {
		StandInServer.get();
		StandInServer.signIn();
		game = Robolectric.setupActivity(Activity.class);
	}

	private Intent payIntent(String amount) {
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
		// Sjyx.pay starts the cashier from game, and the intent it started carries the order into
		// PaymentActivity.
		return shadowOf(game).getNextStartedActivity();
	}

	private PaymentActivity openCashier(String amount) throws Exception {
		PaymentActivity cashier = Robolectric.buildActivity(PaymentActivity.class, payIntent(amount)).setup().get();
		// payTypeList gets its adapter only when the channel list has been fetched.
		waitFor(() -> cashier.payTypeList.getAdapter() != null);
		return cashier;
	}

	private static void choose(PaymentActivity cashier, String channel) {
		ListAdapter adapter = cashier.payTypeList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Adapter items are channel labels; the matching index is clicked to select that
			// channel, and if no label matches, nothing is clicked.
			if (adapter.getItem(i).equals(channel)) {
				cashier.payTypeList.performItemClick(null, i, i);
			}
		}
	}

	private static String text(Dialog dialog) {
		// The result and prompt dialogs both show their text in a view with id "result", so one
		// helper reads either.
		return ((TextView) dialog.findViewById(ApiConstants.getResId(dialog.getContext(), "result", "id"))).getText().toString();
	}

	/** Pays with a card of the chosen channel and waits for the result dialog. */
	private static void payByCard(PaymentActivity cashier, String channel) throws Exception {
		choose(cashier, channel);
		cashier.cardNumEdit.setText("1234567890");
		cashier.cardPwdEdit.setText("654321");
		cashier.rechargeButton.performClick();
		// resultDialog stays null until the server answers the order, so the wait covers the whole
		// request.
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
		// The channels appear in the order the server lists them.
		assertEquals(Arrays.asList("支付宝", "银行卡一键支付", "微信支付", "游戏点卡", "手机卡", "短信支付", "mo9先玩后付", "平台币"), names);
	}

	@Test
	public void aCardPaymentReachesTheServerAndShowsTheUnpaidOrder() throws Exception {
		PaymentActivity cashier = openCashier("10");
		payByCard(cashier, "游戏点卡");
		// The server creates the order without paying it, and bill numbers begin with "SJ".
		assertEquals("订单已创建，未支付", text(cashier.resultDialog));
		assertTrue(cashier.billNo.startsWith("SJ"));
	}

	/** The order page the stand-in serves at url. */
	private static String page(String url) throws Exception {
		// Fetches the order page over plain HTTP and decodes it as UTF-8, so the test can read the
		// amount the server wrote on it.
		return new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void aWebChannelPaysTheGamesAmountAndOpensItsUrlInTheWebScreen() throws Exception {
		PaymentActivity cashier = openCashier("6");
		// a 面额 of 5 paid by SMS first; back in the cashier, WeChat pays the game's 6
		choose(cashier, "短信支付");
		// valueButton opens valueDialog, and item 2 of its lv_payv list is chosen as the SMS
		// value.
		cashier.valueButton.performClick();
		((ListView) cashier.valueDialog.findViewById(ApiConstants.getResId(cashier, "lv_payv", "id"))).performItemClick(null, 2, 2);
		cashier.rechargeButton.performClick();
		waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
		// The SMS order page must show the chosen value of 5, not the game's amount of 6.
		assertTrue(page(shadowOf(cashier).getNextStartedActivity().getStringExtra("url")).contains("订单金额：5元"));
		choose(cashier, "微信支付");
		// After the SMS order, switching to WeChat must use the game's amount of 6 again and not
		// the SMS value.
		cashier.rechargeButton.performClick();
		waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
		Intent intent = shadowOf(cashier).getNextStartedActivity();
		String url = intent.getStringExtra("url");
		assertTrue(url, url.contains("/pay/SJ"));
		assertTrue(page(url).contains("订单金额：6元"));
		// YeepayWebActivity, built from the same intent, must load the order URL unchanged.
		YeepayWebActivity web = Robolectric.buildActivity(YeepayWebActivity.class, intent).setup().get();
		WebView webView = (WebView) web.findViewById(ApiConstants.getResId(web, "webview", "id"));
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void platformCoinWithAZeroBalanceIsRefusedAndShown() throws Exception {
		PaymentActivity cashier = openCashier("10");
		choose(cashier, "平台币");
		// Choosing platform coin fetches the balance into coinText; with 0 here, the recharge must
		// be refused with a prompt.
		waitFor(() -> cashier.coinText.getText().toString().startsWith("余额：0"));
		cashier.rechargeButton.performClick();
		waitFor(() -> cashier.promptDialog != null && cashier.promptDialog.isShowing());
		assertEquals("平台币余额不足", text(cashier.promptDialog));
	}

	@Test
	public void closingTheResultReportsTheBillToTheGame() throws Exception {
		PaymentActivity cashier = openCashier("10");
		payByCard(cashier, "手机卡");
		// Closing the result dialog must report billNo to the game's listener and finish the
		// cashier.
		cashier.resultDialog.findViewById(ApiConstants.getResId(cashier, "resultbutton", "id")).performClick();
		assertEquals(cashier.billNo, reported);
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void withNoChannelListTheRechargeButtonSendsNothing() throws Exception {
		// tapped before any channel list has come, as when GetConfig could not be reached
		PaymentActivity cashier = Robolectric.buildActivity(PaymentActivity.class, payIntent("6")).create().get();
		TipsDialog loading = cashier.tipsDialog;
		cashier.rechargeButton.performClick();
		// The same tipsDialog instance is still there, so the tap neither opened a new loading
		// dialog nor closed the cashier.
		assertSame(loading, cashier.tipsDialog);
		assertFalse(cashier.isFinishing());
		waitFor(() -> cashier.payTypeList.getAdapter() != null); // GetConfig's answer lands in this test, not the next
	}

	@Test
	public void aMissingAmountOrCardIsRefusedBeforeAnyRequest() throws Exception {
		// With an empty amount, the first tap must show the amount prompt; with an amount but
		// empty card fields on a card channel, the next tap must show the card prompt.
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
