/*
 * Exercises the user-centre screen and its ViewPager pages against the local platform server, for
 * an account that setUp signs in afresh through StandInServer.signIn, which fills
 * ApiConstants.uid, userName and token. open starts the screen the way the game does, through
 * Sjyx.userCenter, builds it from the recorded intent and blocks until loaded sees every page's
 * first answer, so late answers can't spill into the next test. Page fragments are reached by
 * index through MyPagerAdapter.fragments: index 1 is UserBangDingFragment and index 2 is
 * UserRechagerRecord. tearDown runs the screen through pause, stop and destroy.
 */
package com.galneza.user;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.sdk.GameApi;
import com.galneza.testing.Await;
import com.galneza.testing.Printed;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(SdkTestRunner.class)
public class UserCenterTest {

	private ActivityController<UserCenterActivity> controller;
	private UserCenterActivity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.get();
		ApiConstants.appId = 1;
		ApiConstants.appKey = "key";
		// A new account per test keeps payments, bindings and questions from other tests out of
		// the pages.
		StandInServer.signIn();
	}

	@After
	public void tearDown() {
		// controller is still null when a test failed before open, or never called it.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Opens the user centre through Sjyx.userCenter, as the game does. */
	private void open(String from) throws InterruptedException {
		Activity game = Robolectric.setupActivity(Activity.class);
		Sjyx.userCenter(game, from);
		Intent started = shadowOf(game).getNextStartedActivity();
		// The screen is built from the intent Sjyx.userCenter recorded, so the from argument
		// reaches it as the game would pass it.
		controller = Robolectric.buildActivity(UserCenterActivity.class, started).setup();
		activity = controller.get();
		waitFor(this::loaded);
	}

	/** Every page's first answer has landed; open waits for it, so no answer reaches the next test. */
	private boolean loaded() {
		UserRechagerRecord records = (UserRechagerRecord) page(2);
		// The records page counts as loaded either with rows or with its footer showing the done
		// text, so an account with no payments also loads. popupItems reaching 5 means the
		// question choices arrived.
		return text("tv_account_bang").contains("密保") && !text("user_money").equals("余额：") && !text("tv_zhresult").equals("绑定手机")
				&& ((UserBangDingFragment) page(1)).popupItems.size() == 5 && ((ListView) view("gift_list")).getAdapter() != null
				&& (!records.rows.isEmpty() || "加载完毕".equals(((TextView) view("load_more_text_view")).getText().toString()));
	}

	private View view(String id) {
		return activity.findViewById(ApiConstants.getResId(activity, id, "id"));
	}

	private String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	private Object page(int index) {
		// The index follows the adapter's fragment list order.
		return ((MyPagerAdapter) ((ViewPager) view("usre_vpager")).getAdapter()).fragments.get(index);
	}

	private void payOnce() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String uid = ApiConstants.uid;
		// Creates one unpaid order for amount "6", which shows in the records row as "6元  未支付".
		new Await().run(l -> GameApi.getInstance().payMo9(context, 1, "key", "8.1", "", uid, "6", "1", "元宝", "1", "", "0",
				"仙剑奇缘", "1", uid, "1", "元宝", l));
	}

	@Test
	public void eachTabOpensWithItsData() throws Exception {
		payOnce();
		open("sms");

		// Opening from "sms" lands on page 3.
		assertEquals(3, ((ViewPager) view("usre_vpager")).getCurrentItem());
		// The balance is polled because it may still be updating after loaded returned.
		waitFor(() -> text("user_money").equals("余额：0"));
		assertTrue(text("user_games").startsWith("游戏：仙剑奇缘、"));
		waitFor(() -> text("tv_account_bang").equals("未绑定手机，未设密保"));
		waitFor(() -> text("tv_zhresult").equals("未绑定手机"));
		waitFor(() -> ((UserRechagerRecord) page(2)).rows.size() == 1);
		assertTrue(((UserRechagerRecord) page(2)).rows.get(0).contains("6元  未支付"));

		view("tv_userinfo_lin").performClick();
		// The tab click switches the page synchronously, so no waiting is needed.
		assertEquals(0, ((ViewPager) view("usre_vpager")).getCurrentItem());
	}

	@Test
	public void aTappedMessageShowsItsOwnTitleAndText() throws Exception {
		open("sms");
		ListView messages = (ListView) view("gift_list");
		waitFor(() -> messages.getAdapter() != null);
		String[][] news = {{"新服「青云」今日开启", "登录即送新手礼包"}, {"五一活动公告", "五一期间充值返利"}};
		for (int i = 0; i < news.length; i++) {
			assertTrue(messages.getAdapter().getItem(i).toString().startsWith(news[i][0]));
			messages.performItemClick(null, i, i);
			String title = news[i][0];
			// Each pass waits for its own title, so the previous item's dialog cannot satisfy the
			// check.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			WebView text = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
			// The message body is loaded into a WebView through loadDataWithBaseURL, and its data
			// is checked for the expected text.
			assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains(news[i][1]));
		}
	}

	@Test
	public void bindingWithThePrintedCodeMarksThePhoneBoundAndAWrongCodeDoesNot() throws Exception {
		open("safety");
		UserBangDingFragment bind = (UserBangDingFragment) page(1);
		waitFor(() -> text("tv_zhresult").equals("未绑定手机"));

		Matcher m;
		// Closing Printed restores stdout before the assertions.
		try (Printed printed = new Printed()) {
			((EditText) view("et_phone")).setText("13812345678");
			view("button_ma").performClick();
			waitFor(() -> printed.toString().contains("SMS code for 13812345678"));
			m = Pattern.compile("SMS code for 13812345678: (\\d+)").matcher(printed.toString());
		}
		assertTrue(m.find());
		// The code button stays disabled once a code is sent.
		assertFalse(bind.codeButton.isClickable());

		((EditText) view("et_yzma")).setText(m.group(1) + "9");
		view("button_tu").performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("未绑定手机", text("tv_zhresult"));

		((EditText) view("et_yzma")).setText(m.group(1));
		view("button_tu").performClick();
		waitFor(() -> text("tv_zhresult").equals("已绑定手机：13812345678"));
		assertEquals(View.GONE, bind.bindLayout.getVisibility());
	}

	@Test
	public void aBadPhoneIsRefusedBeforeAnyRequest() throws Exception {
		open("safety");
		((EditText) view("et_phone")).setText("1381234567");
		view("button_ma").performClick();
		assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
		// With 10 digits the number is refused locally, and the button stays clickable with its
		// label unchanged.
		assertTrue(view("button_ma").isClickable());
		assertEquals("获取验证码", text("button_ma"));
	}

	@Test
	public void aSecurityQuestionSetHereIsTheAccountsQuestion() throws Exception {
		open("safety");
		UserBangDingFragment bind = (UserBangDingFragment) page(1);
		waitFor(() -> bind.popupItems.size() == 5);

		view("user_up").performClick();
		ListView choices = (ListView) bind.popupWindow.getContentView().findViewById(ApiConstants.getResId(activity, "poplist", "id"));
		// Position 2 is the question that the server then reports for the account.
		choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
		assertEquals("您的出生地是？", text("edit_question"));
		assertFalse(bind.popupWindow.isShowing());

		((EditText) view("edit_answer")).setText("杭州");
		((EditText) view("edit_password")).setText("secret1");
		view("but_submit").performClick();
		waitFor(() -> "密保设置成功".equals(ShadowToast.getTextOfLatestToast()));

		Context context = RuntimeEnvironment.getApplication();
		// Reads the question back from the server by user name, confirming it was stored and not
		// only shown.
		StringMessage question = (StringMessage) new Await().run(l -> GameApi.getInstance().findSecurityQuestion(context, 1, "key",
				ApiConstants.userName, l)).result;
		assertEquals(List.of("您的出生地是？"), question.getDataList());
	}

	@Test
	public void twoPagesOfRechargeRecordsLoad() throws Exception {
		// PAGE_SIZE + 1 payments fill the first page exactly and leave one row for the second.
		for (int i = 0; i < UserRechagerRecord.PAGE_SIZE + 1; i++) {
			payOnce();
		}
		open("money");
		UserRechagerRecord records = (UserRechagerRecord) page(2);
		waitFor(() -> records.rows.size() == UserRechagerRecord.PAGE_SIZE);
		TextView more = (TextView) records.listView.findViewById(ApiConstants.getResId(activity, "load_more_text_view", "id"));
		assertEquals("查看更多", more.getText().toString());

		// The footer's load_more_on_net view asks for the next page.
		records.listView.findViewById(ApiConstants.getResId(activity, "load_more_on_net", "id")).performClick();
		waitFor(() -> records.rows.size() == UserRechagerRecord.PAGE_SIZE + 1);
		assertEquals("加载完毕", more.getText().toString());
	}

	@Test
	public void aPullTheParentTakesOverHidesTheHeaderAgain() throws Exception {
		open("money");
		ListViewRefreshMore list = ((UserRechagerRecord) page(2)).listView;
		// The header is the arrow image's grandparent, and its top padding is what the pull moves.
		View header = (View) list.findViewById(ApiConstants.getResId(activity, "head_arrowImageView", "id")).getParent().getParent();
		int hidden = header.getPaddingTop();
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 200, 0));
		// A drag from y=100 to y=200 is 100 pixels and grows the padding by 50, half the distance
		// moved.
		assertEquals(hidden + 50, header.getPaddingTop());

		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 200, 0));
		// A cancelled gesture puts the padding back to its hidden value.
		assertEquals(hidden, header.getPaddingTop());
	}
}
