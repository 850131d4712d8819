/*
 * Stand-in for ShareSDK (MobTech's share service, not available here): initSDK only logs.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	public static void initSDK(Context context) {
		Log.i("ShareSDK", "initSDK");
	}
}
