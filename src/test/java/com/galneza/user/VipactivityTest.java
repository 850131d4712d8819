/*
 * Fills in and submits the VIP form on Vipactivity against the local server for an account that
 * setUp signs in afresh, then reads the stored details back through GameApi.fetchPayDetail. setUp
 * waits for tipsDialog to close, so the screen's opening load is done before any field is touched.
 */
package com.galneza.user;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.galneza.config.ApiConstants;
import com.galneza.sdk.GameApi;
import com.galneza.testing.Await;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(SdkTestRunner.class)
public class VipactivityTest {

	private Vipactivity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.get();
		ApiConstants.appId = 1;
		ApiConstants.appKey = "key";
		StandInServer.signIn();
		activity = Robolectric.setupActivity(Vipactivity.class);
		// Until tipsDialog closes, an answer from the opening load could still change the form.
		waitFor(() -> !activity.tipsDialog.isShowing());
	}

	private void type(String id, String text) {
		((EditText) activity.findViewById(ApiConstants.getResId(activity, id, "id"))).setText(text);
	}

	private void click(String id) {
		activity.findViewById(ApiConstants.getResId(activity, id, "id")).performClick();
	}

	@Test
	public void theFormSubmits() throws Exception {
		type("qq_Edit", "12345678");
		type("mobilbe_Edit", "19912345678");
		type("name_Edit", "张三");
		type("card_Edit", "110101199001011234");
		// The female choice is stored as sex "2", as the read-back checks.
		click("female");
		click("rl_game");
		Dialog games = ShadowDialog.getLatestDialog();
		ListView list = (ListView) games.findViewById(ApiConstants.getResId(activity, "lv_payv", "id"));
		// A real row view from the adapter is passed with the click, and picking row 1 fills
		// gameEdit and closes the dialog.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("三国群英传", activity.gameEdit.getText().toString());
		assertFalse(games.isShowing());

		click("submit_vip");
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		Context context = RuntimeEnvironment.getApplication();
		// Reading the account back from the server shows the form was stored, not only accepted.
		UserInfoMessage stored = (UserInfoMessage) new Await().run(l -> GameApi.getInstance().fetchPayDetail(context, 1, "key",
				ApiConstants.uid, l)).result;
		assertEquals("张三", stored.getTrueName());
		assertEquals("2", stored.getSex());
		assertEquals("19912345678", stored.getPhone());
	}

	@Test
	public void aMissingNameIsRefusedBeforeAnyRequest() {
		type("qq_Edit", "12345678");
		type("mobilbe_Edit", "13912345678");
		type("card_Edit", "110101199001011234");
		click("submit_vip");
		assertEquals("请输入你的姓名", ShadowToast.getTextOfLatestToast());
		// A closed tipsDialog after the refusal shows that no request started.
		assertFalse(activity.tipsDialog.isShowing());
	}
}
