/*
 * Stand-in for Bugly's crash log (Tencent's crash report service): lines go to logcat.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
