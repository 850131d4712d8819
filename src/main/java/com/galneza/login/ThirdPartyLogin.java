/*
 * Third-party (QQ / WeChat) login goes through the platform's helper app, a separate program: it is
 * started for request code 100 with the login type and answers with the extras userName, uid and
 * logtoken, which the login screen turns into a token login. When the helper is not installed, the
 * install dialog is offered instead.
 */
package com.galneza.login;

import android.app.Activity;
import android.content.Intent;

import com.galneza.config.ApiConstants;

public class ThirdPartyLogin {

	/** The helper app's package. */
	public static final String HELPER_PACKAGE = "com.galneza.assistant";

	private Activity activity;

	public ThirdPartyLogin(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param type "qq" or "wx"
	 */
	public void login(String type) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(HELPER_PACKAGE);
		if (intent == null) {
			new InstallApkFromAssets(activity, HELPER_PACKAGE).dialog.show();
			return;
		}
		intent.putExtra("type", type);
		intent.putExtra("appId", ApiConstants.appId);
		intent.putExtra("appKey", ApiConstants.appKey);
		activity.startActivityForResult(intent, 100);
	}
}
