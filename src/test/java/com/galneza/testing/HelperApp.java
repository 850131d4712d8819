package com.galneza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.galneza.login.ThirdPartyLogin;

import org.robolectric.RuntimeEnvironment;

/**
 * The platform's helper app is another program: tests install it as a bare launcher entry and answer for it.
 */
public final class HelperApp {

	public static void install() throws PackageManager.NameNotFoundException {
		ComponentName helper = new ComponentName(ThirdPartyLogin.HELPER_PACKAGE, ThirdPartyLogin.HELPER_PACKAGE + ".Main");
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(packages).addActivityIfNotPresent(helper);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(packages).addIntentFilterForActivity(helper, launcher);
	}
}
