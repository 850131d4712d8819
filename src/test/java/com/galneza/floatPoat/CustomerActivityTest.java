/*
 * Robolectric tests of the customer-service screen. Each test opens CustomerActivity through
 * Sjyx.customerService, then waits on views that fill once the server's answers arrive. Clicking
 * tv_userinfo switches to the questions list, and tv_account_bangding switches back to the contact
 * tab. Before switching tabs or ending, a test waits for the loading dialog to close, so a pending
 * answer is handled inside that test.
 */
package com.galneza.floatPoat;

import static com.galneza.testing.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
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
public class CustomerActivityTest {

	private Application app;

	@Before
	public void setUp() {
		StandInServer.get();
		app = RuntimeEnvironment.getApplication();
		// Sjyx.icon is a static field, so each test puts a fresh view into it before the screen
		// opens.
		Sjyx.icon = new View(app);
	}

	private CustomerActivity open() {
		Sjyx.customerService(app);
		// The activity is built from the intent that Sjyx.customerService started, so it gets
		// whatever extras the SDK put on it; setup() takes it through create, start and resume.
		return Robolectric.buildActivity(CustomerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private TextView text(CustomerActivity activity, String id) {
		return activity.findViewById(ApiConstants.getResourceId(app, id, "id"));
	}

	/** The questions tab's list, once its answer has come. */
	private ListView questions(CustomerActivity activity) throws InterruptedException {
		// The pattern-matching instanceof is false for a null view, so the wait lasts until the
		// list exists and its adapter has been set.
		waitFor(() -> activity.findViewById(ApiConstants.getResourceId(app, "question_list", "id")) instanceof ListView list && list.getAdapter() != null);
		return activity.findViewById(ApiConstants.getResourceId(app, "question_list", "id"));
	}

	@Test
	public void theContactTabShowsTheServersPhoneAndQq() throws Exception {
		CustomerActivity activity = open();
		// The phone field stays empty until the contact answer arrives, so non-empty text is the
		// sign that the request has finished.
		waitFor(() -> text(activity, "kefumoblie2") != null && text(activity, "kefumoblie2").length() > 0);
		assertEquals("400-000-0000", text(activity, "kefumoblie2").getText().toString());
		assertEquals("800000000", text(activity, "kefuqq2").getText().toString());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theQuestionsTabShowsTheItems() throws Exception {
		CustomerActivity activity = open();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the contact tab's answer lands before the switch
		text(activity, "tv_userinfo").performClick();
		ListView list = questions(activity);
		// The server's question list has five entries; the first row's text must begin with the
		// first question.
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(0).toString().startsWith("忘记密码怎么办？"));
	}

	@Test
	public void theContactTabComesBackWithItsDataAfterTheQuestions() throws Exception {
		CustomerActivity activity = open();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		text(activity, "tv_userinfo").performClick();
		questions(activity);
		// Back on the contact tab, the fields must be filled again and not left empty after the
		// questions tab has been shown.
		text(activity, "tv_account_bangding").performClick();
		waitFor(() -> text(activity, "kefumoblie2") != null && text(activity, "kefumoblie2").length() > 0);
		assertEquals("400-000-0000", text(activity, "kefumoblie2").getText().toString());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
