/*
 * Checks that LoginResultListener.onError turns a failed request into a LoginMessageInfo with
 * result "fail" and a retry message, delivered to Sjyx.loginListener.
 */
package com.galneza.login;

import static org.junit.Assert.assertEquals;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.testing.SdkTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(SdkTestRunner.class)
public class LoginResultListenerTest {

	@Test
	public void aLoginThatGetsNoAnswerReportsFail() {
		final List<LoginMessageInfo> results = new ArrayList<>();
		Sjyx.loginListener = new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				results.add((LoginMessageInfo) obj);
			}
		};
		// Status 0 is passed, as for a request that got no answer. The report is posted to the
		// main looper, so idleMainLooper must run before results is checked.
		new LoginResultListener().onError(0);
		ShadowLooper.idleMainLooper();

		assertEquals(1, results.size());
		assertEquals("fail", results.get(0).getResult());
		assertEquals("链接出错，请重试!", results.get(0).getMessage());
	}
}
