/*
 * Drives the login, register, find-password and change-password screens under Robolectric against
 * the local platform server from StandInServer.get, and checks what reaches the game's login
 * listener, the saved-accounts store (Seference) and the static ApiConstants fields. setUp resets
 * that static state before each test and installs a listener that appends every delivered
 * LoginMessageInfo to results, so tests can count deliveries. Server answers arrive on a worker
 * thread, so tests poll with Await.waitFor, which idles the main looper between checks. Views are
 * found by resource name through ApiConstants.getResId, and accounts get nanoTime-based names so
 * registrations on the shared server don't collide.
 */
package com.galneza.user;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Nordenor.sdk.Seference;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.sdk.GameApi;
import com.galneza.testing.Await;
import com.galneza.testing.HelperApp;
import com.galneza.testing.Printed;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(SdkTestRunner.class)
public class AccountScreensTest {

	private Application app;
	private GameApi api;
	/** What the game's login listener received. */
	private final List<LoginMessageInfo> results = new ArrayList<>();

	/**
	 * ApiConstants fields are static and outlive each test. autoLogin is turned off, uid is
	 * cleared and both pending and logged-in user maps are emptied so one test's sign-in cannot
	 * leak into the next.
	 */
	@Before
	public void setUp() {
		// Called first so the server is running and its root URL property is set before any
		// request is built.
		StandInServer.get();
		app = RuntimeEnvironment.getApplication();
		api = GameApi.getInstance();
		ApiConstants.appId = 1;
		ApiConstants.appKey = "key";
		ApiConstants.autoLogin = false;
		ApiConstants.uid = null;
		ApiConstants.pendingUser.clear();
		ApiConstants.loggedInUser.clear();
		// The listener is replaced per test, so results only sees this test's deliveries. The cast
		// assumes every success carries a LoginMessageInfo.
		Sjyx.loginListener = new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				results.add((LoginMessageInfo) obj);
			}
		};
	}

	/**
	 * nanoTime makes names differ between calls and runs, for example "u81234567890123".
	 */
	private String name() {
		return "u" + System.nanoTime();
	}

	/** Registers an account on the stand-in and returns its uid. */
	private String register(String name, String password) throws Exception {
		// Await.run blocks for up to ten seconds. If the server answers through onError, result
		// stays null and the cast chain throws NullPointerException.
		return ((LoginMessage) new Await().run(l -> api.register(app, 1, "key", "", name, password, "8.1", l)).result).getUid();
	}

	private boolean logsIn(String name, String password) throws Exception {
		// Here getResult is a boolean, unlike LoginMessageInfo.getResult, which the tests compare
		// to "success" or "fail".
		return ((LoginMessage) new Await().run(l -> api.login(app, 1, "key", "", name, password, "8.1", "", l)).result).getResult();
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(ApiConstants.getResId(activity, id, "id"));
	}

	/**
	 * Resolves the id through the dialog's own context, not through an activity.
	 */
	private static View view(android.app.Dialog dialog, String id) {
		return dialog.findViewById(ApiConstants.getResId(dialog.getContext(), id, "id"));
	}

	private static void type(View edit, String text) {
		((EditText) edit).setText(text);
	}

	/**
	 * Only the latest toast counts, so another toast shown after the wanted one keeps this waiting
	 * until it times out.
	 */
	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void registerThenLogInGivesTheGameTheUid() throws Exception {
		// The game screen is a bare Activity. Sjyx.login starts the login screen from it, and
		// LoginActivity is built from that recorded intent so it sees the same extras.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Sjyx.login(game, Sjyx.loginListener);
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		// Under Robolectric the click only records the started intent, so the register screen is
		// built by hand from it.
		view(login.get(), "register").performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login.get()).getNextStartedActivity()).setup().get();
		String name = name();
		type(view(register, "register_edit_user"), name);
		type(view(register, "register_edit_pwd"), "secret1");
		view(register, "register").performClick();
		// Registration answers on a worker thread, and the screen finishing marks that it
		// completed.
		waitFor(register::isFinishing);

		// Robolectric does not bring the login screen back when RegisterActivity finishes, so
		// pause and resume are stepped here by hand.
		login.pause().resume(); // back on the login screen: the new account logs in by itself
		waitFor(() -> results.size() == 1);
		assertEquals(name, results.get(0).getUserName());
		// The uid the game received, ApiConstants.uid and the first saved account must all agree.
		assertEquals(ApiConstants.uid, results.get(0).getUid());
		assertEquals(ApiConstants.uid, new Seference(app).getAccounts().get(0).get("uid"));
		assertTrue(login.get().isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndTheScreenStays() throws Exception {
		String name = name();
		register(name, "secret1");
		LoginActivity login = openLogin();
		type(view(login, "edit_user"), name);
		type(view(login, "edit_pwd"), "wrong12");
		view(login, "login").performClick();
		waitForToast("用户名或密码错误");
		// A refused password leaves the screen open and sends nothing to the game listener.
		assertFalse(login.isFinishing());
		assertTrue(results.isEmpty());
	}

	@Test
	public void anEmptyFieldShowsTheChecksMessageAndSendsNothing() {
		LoginActivity login = openLogin();
		view(login, "login").performClick();
		// The empty-field check runs on the click itself, so the toast is already there without
		// waiting.
		assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
		// A still-null loginCall shows that no request was built.
		assertNull(login.loginCall);
	}

	@Test
	public void theSavedAccountsPopupFillsTheChosenAccount() throws Exception {
		Seference saved = new Seference(app);
		saved.saveAccount("alpha01", "pass001", "1");
		saved.saveAccount("beta002", "pass002", "2");
		LoginActivity login = openLogin();
		// The screen pre-fills the account saved last.
		assertEquals("beta002", ((EditText) view(login, "edit_user")).getText().toString());
		view(login, "user_up").performClick();
		waitFor(() -> login.popupWindow != null && login.popupWindow.isShowing());
		ListView list = (ListView) login.popupWindow.getContentView().findViewById(ApiConstants.getResId(login, "poplist", "id"));
		// Row 1 is alpha01, so the list puts the newest account first: row 0 is beta002, saved
		// second.
		list.performItemClick(null, 1, 1);
		assertEquals("alpha01", ((EditText) view(login, "edit_user")).getText().toString());
		assertEquals("pass001", ((EditText) view(login, "edit_pwd")).getText().toString());
		assertFalse(login.popupWindow.isShowing());
	}

	@Test
	public void aSavedAccountLogsInByItself() throws Exception {
		String name = name();
		String uid = register(name, "secret1");
		// Saving the account with its correct password lets the login screen try it as soon as it
		// opens.
		new Seference(app).saveAccount(name, "secret1", uid);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Sjyx.login(game, Sjyx.loginListener);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		// phoneDialog shows while that automatic login is in flight and must be gone once the
		// result arrives.
		assertTrue(login.phoneDialog.isShowing());
		waitFor(() -> results.size() == 1);
		assertEquals(uid, results.get(0).getUid());
		assertFalse(login.phoneDialog.isShowing());
	}

	@Test
	public void thirdPartyLoginTakesTheHelpersAnswerToRequest100() throws Exception {
		// Registers a launcher activity for the helper package, so ThirdPartyLogin finds the
		// helper and starts it for a result instead of offering an install (compare
		// withoutTheHelperTheInstallDialogIsOffered).
		HelperApp.install();
		LoginActivity login = openLogin();
		view(login, "qqlogin").performClick();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals("qq", started.intent.getStringExtra("type"));

		// For example, a nanoTime ending in 042517 gives "742517".
		String uid = "7" + System.nanoTime() % 1000000;
		// receiveResult feeds this Intent back to the screen as the helper's answer to request
		// 100.
		shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
				.putExtra("userName", "qq" + uid).putExtra("uid", uid).putExtra("logtoken", "t0k3n"));
		waitFor(() -> results.size() == 1);
		assertEquals("success", results.get(0).getResult());
		assertEquals(uid, results.get(0).getUid());
		assertEquals(uid, ApiConstants.uid);

		login = openLogin(); // an answer without a token is a password login, which the server refuses
		view(login, "qqlogin").performClick();
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("userName", "qq" + uid).putExtra("uid", uid).putExtra("logtoken", ""));
		// The first delivery is still in results, so the refused login is the second entry.
		waitFor(() -> results.size() == 2);
		assertEquals("fail", results.get(1).getResult());
		assertEquals("用户名或密码错误", results.get(1).getMessage());
	}

	@Test
	public void withoutTheHelperTheInstallDialogIsOffered() {
		// Nothing installs the helper in this test, so the "winlogin" click falls back to the
		// install offer.
		LoginActivity login = openLogin();
		view(login, "winlogin").performClick();
		android.app.Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof com.galneza.login.MsgDialog && offer.isShowing());
		view(offer, "resultbutton").performClick(); // no helper APK is shipped
		assertEquals("安装包不存在，无法安装", ShadowToast.getTextOfLatestToast());
		// After the failed install, the dialog switches to showing its sjdone view.
		assertEquals(View.VISIBLE, view(offer, "sjdone").getVisibility());
		// No activity was started for a result, because no helper was launched.
		assertNull(shadowOf(login).getNextStartedActivityForResult());
	}

	@Test
	public void backReportsOnceAndShowsTheIcon() {
		// The icon starts hidden so the test can see the back key make it visible.
		Sjyx.icon = new View(app);
		Sjyx.icon.setVisibility(View.GONE);
		LoginActivity login = openLogin();
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// No server call is involved, so one idle pass of the main looper is enough to deliver the
		// report.
		ShadowLooper.idleMainLooper();
		// Exactly one delivery, a "fail", proves that back reports once.
		assertEquals(1, results.size());
		assertEquals("fail", results.get(0).getResult());
		assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
	}

	@Test
	public void findPasswordByBoundPhone() throws Exception {
		// Builds an 11-digit phone number: a remainder of 4217 gives "13800004217" because of the
		// zero padding.
		String name = name(), phone = String.format("13800%06d", System.nanoTime() % 1000000);
		String uid = register(name, "secret1");
		String code;
		// Printed captures stdout while open, which is where the server prints the SMS code.
		try (Printed printed = new Printed()) {
			new Await().run(l -> api.getBindPhoneCode(app, 1, "key", uid, phone, l));
			// (?s) lets .* span newlines, so replaceAll keeps only the digits after this phone's
			// line. If the line is absent, the whole printout stays in code, and the bind step
			// below fails.
			code = printed.toString().replaceAll("(?s).*SMS code for " + phone + ": (\\d+).*", "$1");
		}
		// The phone must be bound before the find-by-phone screen can send a password to it.
		new Await().run(l -> api.bindPhone(app, 1, "key", uid, phone, code, l));

		FindpwdActivity find = Robolectric.buildActivity(FindpwdActivity.class).setup().get();
		view(find, "telephone").performClick();
		type(view(find.findDialog, "find_edit_user"), name);
		type(view(find.findDialog, "find_edit_phone"), phone);
		view(find.findDialog, "submitButton").performClick();
		waitForToast("密码已发送到您的手机，请注意查收");
	}

	@Test
	public void findPasswordByQuestionSetsAPasswordThatLogsIn() throws Exception {
		String name = name();
		String uid = register(name, "secret1");
		// Note the argument order here: uid comes before "key", unlike the other GameApi calls in
		// this file.
		new Await().run(l -> api.setSecurityQuestion(app, 1, uid, "key", "您的出生地是？", "北京", "secret1", l));

		FindpwdActivity find = Robolectric.buildActivity(FindpwdActivity.class).setup().get();
		view(find, "but_mibao").performClick();
		type(view(find.findDialog, "find_edit_user"), name);
		// Tapping tv_mibao fetches the account's question. The test waits until the dialog holds
		// it before answering.
		view(find.findDialog, "tv_mibao").performClick();
		waitFor(() -> "您的出生地是？".equals(find.findDialog.getwenti()));
		// The answer goes into the same find_edit_phone field that holds the phone number in the
		// phone flow.
		type(view(find.findDialog, "find_edit_phone"), "北京");
		type(view(find.findDialog, "find_edit_new_pwd"), "newpass1");
		view(find.findDialog, "submitButton").performClick();
		waitForToast("密码修改成功");
		assertTrue(logsIn(name, "newpass1"));
	}

	@Test
	public void changePasswordChangesTheAccountPickedFromTheSavedList() throws Exception {
		// b is registered first. ApiConstants.uid is then set to a's uid, so the current session
		// belongs to a.
		String a = name(), b = name(), uidB = register(b, "secretB");
		ApiConstants.uid = register(a, "secretA");
		Seference saved = new Seference(app);
		saved.saveAccount(b, "secretB", uidB);
		// a is saved last, so it heads the popup list and b sits at row 1.
		saved.saveAccount(a, "secretA", ApiConstants.uid);
		LoginActivity login = openLogin();
		view(login, "user_up").performClick();
		waitFor(() -> login.popupWindow != null && login.popupWindow.isShowing());
		((ListView) login.popupWindow.getContentView().findViewById(ApiConstants.getResId(login, "poplist", "id"))).performItemClick(null, 1, 1);
		Modify_pwdActivity modify = Robolectric.buildActivity(Modify_pwdActivity.class).setup().get();
		// The change screen shows the account picked from the list, b, not the one in
		// ApiConstants.uid.
		assertEquals(b, ((EditText) view(modify, "edit_user")).getText().toString());
		type(view(modify, "edit_new_pwd"), "changed1");
		view(modify, "modify").performClick();
		waitForToast("密码修改成功");
		assertFalse(modify.tipsDialog.isShowing());
		assertTrue(logsIn(b, "changed1"));
		// The old password now fails while a's password still works, so only b changed.
		assertFalse(logsIn(b, "secretB"));
		assertTrue(logsIn(a, "secretA"));
		// After the change, b's entry is first in the saved list, where a's was before.
		assertEquals(uidB, saved.getAccounts().get(0).get("uid"));
	}

	@Test
	public void theServicePhoneDialogDials() {
		// The service dialog reads its phone number from ApiConstants.userData, so it is set
		// before the screen opens.
		ApiConstants.userData.put("qq", "800000000");
		ApiConstants.userData.put("phone", "4000000000");
		FindpwdActivity find = Robolectric.buildActivity(FindpwdActivity.class).setup().get();
		view(find, "home_phone").performClick();
		assertTrue(find.phoneDialog.isShowing());
		assertEquals("客服电话：4000000000", ((TextView) view(find.phoneDialog, "phone")).getText().toString());
		view(find.phoneDialog, "dialog_phone").performClick();
		// Dialing records an ACTION_CALL intent with a tel: URI built from that number.
		Intent call = shadowOf(find).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
