/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: only the activity-result listeners, which
 * Cocos2dxActivity calls with every result.
 */
package org.cocos2dx.lib;

import android.preference.PreferenceManager.OnActivityResultListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {

	private static final Set<OnActivityResultListener> onActivityResultListeners = new LinkedHashSet<OnActivityResultListener>();

	public static void addOnActivityResultListener(OnActivityResultListener listener) {
		onActivityResultListeners.add(listener);
	}

	public static Set<OnActivityResultListener> getOnActivityResultListeners() {
		return onActivityResultListeners;
	}
}
