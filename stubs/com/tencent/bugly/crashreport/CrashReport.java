/*
 * Stand-in for Bugly's CrashReport (Tencent's crash report service): initCrashReport catches uncaught
 * exceptions, asks the strategy's callback for the extra data and logs it (nothing is uploaded),
 * then lets the earlier handler go on.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug, final UserStrategy strategy) {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				if (strategy.callback != null) {
					StringWriter stack = new StringWriter();
					e.printStackTrace(new PrintWriter(stack));
					Map<String, String> extra = strategy.callback.onCrashHandleStart(0, e.getClass().getName(), e.getMessage(), stack.toString());
					Log.e("CrashReport", "crash extra data: " + extra);
				}
				if (previous != null) {
					previous.uncaughtException(thread, e);
				}
			}
		});
	}

	public static class UserStrategy {

		private CrashHandleCallback callback;

		public UserStrategy(Context context) {
		}

		public void setCrashHandleCallback(CrashHandleCallback callback) {
			this.callback = callback;
		}
	}

	public static class CrashHandleCallback {

		/** The extra data sent with a report; the stand-in starts with none. */
		public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
			return new HashMap<String, String>();
		}
	}
}
