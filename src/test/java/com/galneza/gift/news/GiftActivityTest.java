package com.galneza.gift.news;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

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

	/** The first row of the list on the given page, once its answer has come. */
	private View firstRow(int page) throws InterruptedException {
		Sjyx.giftCenter(app);
		GiftActivity activity = Robolectric.buildActivity(GiftActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + id("user_center_container") + ":" + page);
		ListView list = (ListView) fragment.getView().findViewById(id("gift_list"));
		waitFor(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(0, null, list);
	}

	@Test
	public void aReceivedGiftShowsItsCodeWhichIsThenInTheReceivedList() throws Exception {
		StandInServer.signIn();

		firstRow(1).findViewById(id("gift_list_button")).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftListDialog);
		GiftListDialog dialog = (GiftListDialog) ShadowDialog.getLatestDialog();
		String html = shadowOf((android.webkit.WebView) dialog.findViewById(id("gfit_webview_content"))).getLastLoadDataWithBaseURL().data;
		dialog.findViewById(id("gift_dialog_copy")).performClick();
		String code = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(code.startsWith("1-"));
		assertTrue(html.contains("礼包号：" + code));

		assertEquals(code, ((TextView) firstRow(2).findViewById(id("gift_save_number"))).getText().toString());
	}

	@Test
	public void notSignedInTheDialogSaysSo() throws Exception {
		firstRow(1).findViewById(id("gift_list_button")).performClick();
		GiftListDialog dialog = (GiftListDialog) ShadowDialog.getLatestDialog();
		assertEquals("请先登录后再领取礼包", ((TextView) dialog.findViewById(id("gift_dialog_edittext"))).getText().toString());
	}
}
