/*
 * Tests of the request layer against the server from StandInServer: GameApi register then login,
 * ApiRequestTask given a path that answers 404, and HttpResponseParser given an encrypted answer
 * whose data cannot be decrypted. Each asynchronous call runs inside Await, and the test then
 * reads its result or error field.
 */
package com.galneza.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galneza.pay.ApiResponse;
import com.galneza.sdk.GameApi;
import com.galneza.testing.Await;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;
import com.galneza.user.LoginMessage;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(SdkTestRunner.class)
public class RequestLayerTest {

	private Context context;
	private String root;

	@Before
	public void setUp() {
		root = StandInServer.get().getRootUrl();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void registerThenLogInGivesTheAccountsUid() throws Exception {
		GameApi api = GameApi.getInstance();
		// nanoTime gives a new name on each run, so register never meets an account that already
		// exists on the shared server.
		String name = "player" + System.nanoTime();
		LoginMessage registered = (LoginMessage) new Await().run(l -> api.register(context, 1, "key", "1", name, "secret1", "8.1", l)).result;
		assertTrue(registered.getResult());

		LoginMessage login = (LoginMessage) new Await().run(l -> api.login(context, 1, "key", "1", name, "secret1", "8.1", "", l)).result;
		assertTrue(login.getResult());
		assertEquals(name, login.getUserName());
		// Login must return the uid that register gave for the same account.
		assertEquals(registered.getUid(), login.getUid());
		assertNotNull(login.getUid());

		LoginMessage wrong = (LoginMessage) new Await().run(l -> api.login(context, 1, "key", "1", name, "nope", "8.1", "", l)).result;
		// A wrong password gives result false and the server's error message.
		assertFalse(wrong.getResult());
		assertEquals("用户名或密码错误", wrong.getMessage());
	}

	@Test
	public void aStatusOtherThan200ReachesOnError() throws Exception {
		Await unknown = new Await().run(l -> {
			// The task is run directly, on this thread, against a path the server does not serve.
			ApiRequestTask task = new ApiRequestTask(root + "/V7/NoSuchPath", l, new HashMap<String, String>(), "key", "", 1);
			task.run();
			return task;
		});
		// A non-200 status goes to onError with the HTTP status code, here 404.
		assertEquals(Integer.valueOf(404), unknown.error);
	}

	@Test
	public void anEncryptedAnswerThatCannotBeDecryptedIsNoSuccess() {
		// Result is true in the answer, but the Data field cannot be decrypted, so the parsed
		// response must not count as a success.
		ApiResponse answer = (ApiResponse) HttpResponseParser.parseEncryptedTriple("{\"Result\":true,\"Msg\":\"ok\",\"Data\":\"AAAA\"}");
		assertFalse(answer.isSuccess());
	}
}
