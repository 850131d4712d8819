package com.galneza.testing;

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
}
