/*
 * Tests of Sjyx.init and what follows it, against the PlatformServer from StandInServer. They
 * cover a successful init that starts PushService and shows the notice, icon and float menu; an
 * init the server refuses; an update the user may skip; an update downloaded and installed, also
 * when it is sent without a length; play time saved on exit; and logout. tearDown clears the
 * server's init-failure and update settings so they do not carry into the next test.
 */
package com.galneza.sdk;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galneza.common.InitListener;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.config.ApiConstants;
import com.galneza.floatPoat.CustomerActivity;
import com.galneza.push.PushService;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;
import com.galneza.update.UpdataDialog;
import com.galneza.utils.PrefsHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.PlatformServer;

@RunWith(SdkTestRunner.class)
public class StartUpTest {

	private PlatformServer server;
	private Activity activity;
	/**
	 * success and fail are volatile, so a value written by the listener on another thread is seen
	 * by the waitFor checks.
	 */
	private volatile String success;
	private volatile String fail;

	private final InitListener listener = new InitListener() {
		@Override
		public void Success(String ret) {
			success = ret;
		}

		@Override
		public void fail(String msg) {
			fail = msg;
		}
	};

	@Before
	public void setUp() {
		server = StandInServer.get();
		// The icon is cleared, so init must create and attach its own.
		Sjyx.icon = null;
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void tearDown() {
		server.setInitFails(false);
		server.setUpdate(null, null, null);
	}

	private void click(Dialog dialog, String id) {
		dialog.findViewById(ApiConstants.getResourceId(activity, id, "id")).performClick();
	}

	@Test
	public void initSucceedsStartsPushShowsNoticeAndIcon() throws Exception {
		Sjyx.init(activity, 1, "key", true, true, listener);
		waitFor(() -> success != null);

		assertEquals("success", success);
		assertTrue(ApiConstants.initReady);
		// A successful init starts PushService on the application.
		assertEquals(PushService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(Sjyx.isShow);
		// The icon must be visible and attached to the window.
		assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
		assertTrue(Sjyx.icon.isAttachedToWindow());

		// the notice arrives, then a tap on the icon opens the float menu; choosing an entry hides the icon and opens it
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		Sjyx.icon.performClick();
		// Tapping the icon opens a new AlertDialog, the float menu, distinct from the notice.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(notice, menu);
		assertEquals("客服中心", menu.getListView().getAdapter().getItem(1));
		assertEquals("下载平台客户端", menu.getListView().getAdapter().getItem(6));
		shadowOf(menu).clickOnItem(1);
		// Choosing item 1 hides the icon and starts CustomerActivity.
		assertEquals(View.GONE, Sjyx.icon.getVisibility());
		assertEquals(CustomerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void initAnsweredResultFalseEndsInFail() throws Exception {
		// The server answers init with result false, so init must call fail with "fail", never
		// call Success, and show the failure toast.
		server.setInitFails(true);
		Sjyx.init(activity, 1, "key", true, true, listener);
		waitFor(() -> fail != null);

		assertEquals("fail", fail);
		assertNull(success);
		assertEquals("初始化失败，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionalUpdateNextLetsInitFinish() throws Exception {
		// With the third setting "0", the UpdataDialog offers next_button_updata, and init reports
		// success only after that button is pressed.
		server.setUpdate("2.0", server.getRootUrl() + "/files/game.apk", "0");
		Sjyx.init(activity, 1, "key", true, false, listener);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		assertNull(success);

		click(ShadowDialog.getLatestDialog(), "next_button_updata");
		waitFor(() -> success != null);
		assertEquals("success", success);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the notice lands in this test, not the next
	}

	private UpdateActivity update(String url) throws Exception {
		// With the third setting "1", the helper taps button_updata, which starts UpdateActivity;
		// it returns once ApiConstants.downloadFinished is set.
		server.setUpdate("2.0", url, "1");
		Sjyx.init(activity, 1, "key", true, false, listener);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		click(ShadowDialog.getLatestDialog(), "button_updata");

		Intent start = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), start.getComponent().getClassName());
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, start).setup().get();
		waitFor(() -> ApiConstants.downloadFinished);
		return update;
	}

	@Test
	public void updateButtonDownloadsAndInstalls() throws Exception {
		UpdateActivity update = update(server.getRootUrl() + "/files/game.apk");

		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points at the file UpdateActivity wrote to apkPath.
		assertEquals(UpdateActivity.apkPath, install.getData().getPath());
		assertTrue(new File(UpdateActivity.apkPath).length() > 0);
		// After a complete download the static progress bar is at 100.
		assertEquals(100, UpdateActivity.progressBar.getProgress());
		assertTrue(update.isFinishing());
	}

	@Test
	public void anUpdateSentWithoutItsLengthIsInstalledToo() throws Exception {
		// Port 0 lets the system pick a free port, read back from getAddress for the update URL.
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0); // no Content-Length: chunked
			exchange.getResponseBody().write(new byte[5000]);
			exchange.close();
		});
		chunked.start();
		try {
			UpdateActivity update = update("http://127.0.0.1:" + chunked.getAddress().getPort() + "/game.apk");
			assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
			// The whole 5000-byte chunked body must be written, even though its length was never
			// sent.
			assertEquals(5000, new File(UpdateActivity.apkPath).length());
		} finally {
			// The server is stopped in finally, so it is closed even when an assertion fails.
			chunked.stop(0);
		}
	}

	@Test
	public void exitRecordsPlayTime() throws Exception {
		PrefsHelper prefs = new PrefsHelper(activity);
		// as LoginActivity writes it at sign-in
		prefs.putString(ApiConstants.timeSection, "begin", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
				.format(new Date(System.currentTimeMillis() - 90000)));

		// Exit starts a service intent, and PushService is then run with it by hand; create,
		// startCommand and destroy take the service through its whole life on this thread.
		Sjyx.exit(activity);
		Intent time = shadowOf(activity.getApplication()).getNextStartedService();
		Robolectric.buildService(PushService.class, time).create().startCommand(0, 1).destroy();

		// begin was set 90000 ms ago, so the stored totalTime must be at least 90 seconds.
		assertTrue(Integer.parseInt(prefs.getString(ApiConstants.timeSection, "totalTime")) >= 90);
	}

	@Test
	public void logoutClearsTheSessionAndTellsTheGame() {
		final String[] seen = new String[1];
		// A uid is set as for a signed-in user; logout must clear it and call onLogout on the user
		// listener.
		ApiConstants.uid = "10001";
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				seen[0] = "logout";
			}
		});
		Sjyx.logout(activity);

		assertNull(ApiConstants.uid);
		assertEquals("logout", seen[0]);
	}
}
