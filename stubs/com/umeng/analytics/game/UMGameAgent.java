/*
 * Stand-in for Umeng's game analytics (an outside service): each report is logged.
 */
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {

	public static void onProfileSignIn(String puid) {
		Log.i("UMGameAgent", "onProfileSignIn " + puid);
	}

	public static void setPlayerLevel(int level) {
		Log.i("UMGameAgent", "setPlayerLevel " + level);
	}
}
