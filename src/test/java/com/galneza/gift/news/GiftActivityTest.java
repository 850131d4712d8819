/*
 * Robolectric tests of the gift center. GiftActivity is opened through Sjyx.giftCenter, and each
 * page of its pager is a fragment holding a gift_list. One test signs in, claims two gifts on page
 * 1, copies each code from the claim dialog, and checks that page 2 lists the same codes in the
 * same visit. The other test checks the dialog text when no user is signed in. setUp clears
 * ApiConstants.uid, so every test starts signed out.
 */
package com.galneza.gift.news;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(SdkTestRunner.class)
public class GiftActivityTest {

	private Application app;

	@Before
	public void setUp() {
		StandInServer.get();
		app = RuntimeEnvironment.getApplication();
		ApiConstants.uid = null;
	}

	private int id(String name) {
		return ApiConstants.getResourceId(app, name, "id");
	}

	private GiftActivity open() throws InterruptedException {
		Sjyx.giftCenter(app);
		GiftActivity activity = Robolectric.buildActivity(GiftActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		list(activity, 0, 1); // the news page's answer lands in this test, not the next
		return activity;
	}

	/** The list on the given page, once an answer with at least the given rows has come. */
	private ListView list(GiftActivity activity, int page, int rows) throws InterruptedException {
		// FragmentPagerAdapter tags its fragments "android:switcher:<container id>:<position>", so
		// this finds the page fragment without a reference to the adapter.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + id("user_center_container") + ":" + page);
		ListView list = (ListView) fragment.getView().findViewById(id("gift_list"));
		// The wait ends only when the adapter exists and has at least rows entries; for example
		// rows 2 waits until both gifts are listed.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
		return list;
	}

	private static View row(ListView list, int i) {
		// Builds a new row view from the adapter, without a recycled view, so its buttons can be
		// clicked without a list layout pass.
		return list.getAdapter().getView(i, null, list);
	}

	private String copied() {
		// Reads the text of the first item in the primary clip, which the copy buttons set.
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void giftsReceivedAreListedOnTheReceivedTabInTheSameVisit() throws Exception {
		// The user is signed in before the screen opens, so the claim requests are made for that
		// user.
		StandInServer.signIn();
		GiftActivity activity = open();
		ListView gifts = list(activity, 1, 2);
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			Dialog before = ShadowDialog.getLatestDialog();
			row(gifts, i).findViewById(id("gift_list_button")).performClick();
			// The dialog shown before the click is kept, so the wait ends only when a new dialog
			// for this claim appears.
			waitFor(() -> ShadowDialog.getLatestDialog() != before);
			GiftListDialog dialog = (GiftListDialog) ShadowDialog.getLatestDialog();
			// The dialog's WebView is filled through loadDataWithBaseURL, and that HTML must
			// contain the code that was just copied.
			String html = shadowOf((android.webkit.WebView) dialog.findViewById(id("gfit_webview_content"))).getLastLoadDataWithBaseURL().data;
			dialog.findViewById(id("gift_dialog_copy")).performClick();
			codes.add(copied());
			assertTrue(html.contains("礼包号：" + codes.get(i)));
		}

		// numberBoxTab switches to page 2, the list of received gifts, within the same activity.
		activity.numberBoxTab.performClick();
		ListView saved = list(activity, 2, 2);
		for (int i = 0; i < 2; i++) {
			View row = row(saved, i);
			assertEquals(codes.get(i), ((TextView) row.findViewById(id("gift_save_number"))).getText().toString());
			// On this page, the row button copies the saved code directly, with no dialog.
			row.findViewById(id("gift_list_button")).performClick();
			assertEquals(codes.get(i), copied());
		}
	}

	@Test
	public void notSignedInTheDialogSaysSo() throws Exception {
		// While signed out, a claim on page 1 opens the dialog with the sign-in message and no
		// code.
		row(list(open(), 1, 1), 0).findViewById(id("gift_list_button")).performClick();
		GiftListDialog dialog = (GiftListDialog) ShadowDialog.getLatestDialog();
		assertEquals("请先登录后再领取礼包", ((TextView) dialog.findViewById(id("gift_dialog_edittext"))).getText().toString());
	}
}
