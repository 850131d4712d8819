/*
 * Robolectric tests of the float-menu screens and of the download helper: more games, share, gift
 * box, platform download and DownloadUtil. Most screens are opened through their Sjyx entry point
 * and then built from the intent that call started; ShareActivity is built directly. setUp resets
 * the static Sjyx.icon and Sjyx.isShow so that no test inherits them from an earlier one.
 */
package com.galneza.floatPoat;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Nordenor.util.DownloadUtil;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.testing.HelperApp;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(SdkTestRunner.class)
public class ServiceScreensTest {

	private Application app;

	@Before
	public void setUp() {
		StandInServer.get();
		app = RuntimeEnvironment.getApplication();
		Sjyx.icon = new View(app);
		// isShow is static in Sjyx, so it is reset here and every test starts from the same value.
		Sjyx.isShow = false;
	}

	private int id(String name) {
		return ApiConstants.getResourceId(app, name, "id");
	}

	@Test
	public void moreGamesListsTheServersGames() throws Exception {
		Sjyx.moreGames(app);
		MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		GridView grid = activity.findViewById(id("grid_grme"));
		// The grid gets its adapter only when the game list answer has arrived.
		waitFor(() -> grid.getAdapter() != null);
		// The server lists four games; row 0 must show the first game's name.
		assertEquals(4, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("仙剑奇缘", ((TextView) first.findViewById(id("game_name"))).getText().toString());
		// The progress bar is hidden once the list has loaded.
		assertEquals(View.GONE, activity.findViewById(id("myprogressbar")).getVisibility());

		// a download link with no ".apk" after its last slash opens as well
		((GameInfo) grid.getAdapter().getItem(0)).setDownloadUrl("http://127.0.0.1/download?game=1");
		// The click must start a view intent for the URL exactly as set and show the downloading
		// toast.
		grid.getAdapter().getView(0, null, grid).findViewById(id("game_down")).performClick();
		assertEquals("http://127.0.0.1/download?game=1", shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareListsATargetAndSendsTheText() throws Exception {
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.chat";
		target.activityInfo.name = "com.example.chat.ShareIn";
		target.activityInfo.applicationInfo = new ApplicationInfo();
		target.activityInfo.applicationInfo.packageName = "com.example.chat";
		target.nonLocalizedLabel = "聊天";
		// One app is registered for text/plain ACTION_SEND, so the share grid has exactly one
		// target, labelled with nonLocalizedLabel.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);

		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// The screen fills shareText when it loads, so the grid is only read after that.
		waitFor(() -> activity.shareText != null);
		GridView grid = activity.findViewById(id("share_grid"));
		assertEquals("聊天", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
		// Picking the only target sends an intent straight to that app's activity, with the share
		// text in EXTRA_TEXT, and then closes the share screen.
		grid.performItemClick(null, 0, 0);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.chat.ShareIn", sent.getComponent().getClassName());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("快来一起玩吧"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theGiftBoxOpensAndCloses() {
		Sjyx.giftBox(app);
		GiftBoxActivity activity = Robolectric.buildActivity(GiftBoxActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		activity.findViewById(id("icon_game_back")).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thePlatformDownloadWritesTheFileUnlessThePlatformAppIsInstalled() throws Exception {
		ApiConstants.canDownload = true;
		File apk = new File(Environment.getExternalStorageDirectory(), "49app/sjyx.apk");
		// Any file left by an earlier run is removed, so the length check below proves that this
		// run wrote the file.
		apk.delete();
		Sjyx.platformDownload(app);
		ShadowDialog.getLatestDialog().findViewById(id("icon_download_button_ok")).performClick();
		// The server's file is 4096 bytes; once that many bytes are on disk, an intent with the
		// package-archive MIME type must follow to install it.
		waitFor(() -> apk.length() == 4096);
		waitFor(() -> {
			Intent install = shadowOf(app).peekNextStartedActivity();
			return install != null && "application/vnd.android.package-archive".equals(install.getType());
		});

		// once the platform's app is installed, the dialog only says so
		HelperApp.install();
		// The second dialog's OK must not download again; it only shows the already-installed
		// toast.
		Sjyx.platformDownload(app);
		ShadowDialog.getLatestDialog().findViewById(id("icon_download_button_ok")).performClick();
		assertEquals("已经安装!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadInDialogModeReportsDone() {
		List<Integer> said = new ArrayList<>();
		// run() is called directly, so the whole download happens on this thread with the mode
		// argument 1 named in the test, and the handler records each message's what code.
		new DownloadUtil(app, StandInServer.get().getRootUrl() + "/files/game1.apk", app.getCacheDir().getPath(), "game1.apk", 1,
				new Handler(msg -> said.add(msg.what))).run();
		// The handler runs on the main looper, so its messages are delivered only when the looper
		// is idled; without this line, said would still be empty.
		ShadowLooper.idleMainLooper();
		assertEquals(4096, new File(app.getCacheDir(), "game1.apk").length());
		// Exactly one message, with what 2, must reach the handler.
		assertEquals(List.of(2), said);
	}
}
