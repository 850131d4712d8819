package com.galneza.testing;

import android.content.Context;

import com.galneza.config.ApiConstants;
import com.galneza.sdk.GameApi;
import com.galneza.user.LoginMessage;

import org.robolectric.RuntimeEnvironment;
import standin.PlatformServer;

/**
 * Starts the stand-in platform server once for the test run and points GameApi at it.
 */
public final class StandInServer {

	private static PlatformServer server;

	public static synchronized PlatformServer get() {
		if (server == null) {
			server = PlatformServer.start(0);
			System.setProperty("sjyx.root.url", server.getRootUrl());
		}
		return server;
	}

	/** Registers and logs in a new account through GameApi and keeps it as LoginResultListener does. */
	public static void signIn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String name = "user" + System.nanoTime();
		new Await().run(l -> GameApi.getInstance().register(context, 1, "key", "1", name, "secret1", "8.1", l));
		LoginMessage login = (LoginMessage) new Await().run(l -> GameApi.getInstance().login(context, 1, "key", "1", name, "secret1", "8.1", "", l)).result;
		ApiConstants.uid = login.getUid();
		ApiConstants.userName = login.getUserName();
		ApiConstants.token = login.getToken();
	}
}
