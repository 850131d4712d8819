/*
 * Routes clicks from the installer's message dialog by view id: the result button installs the
 * APK, the close button dismisses the dialog, and the login button launches the game by the
 * installer's package name.
 */
package com.galneza.login;

import android.view.View;

import com.galneza.config.ApiConstants;

class InstallApkFromAssets$ButtonListener implements MsgDialog$ResultListener {
	final InstallApkFromAssets installer;

	InstallApkFromAssets$ButtonListener(InstallApkFromAssets installer) {
		this.installer = installer;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResourceId(this.installer.context,
				"resultbutton", "id"))
			this.installer.installApk();
		else if (v.getId() == ApiConstants.getResourceId(this.installer.context,
				"resultbutton_e", "id"))
			this.installer.dialog.dismiss();
		else if (v.getId() == ApiConstants.getResourceId(this.installer.context,
				"loginbutton", "id"))
			this.installer.launchGame(this.installer.packageName);
	}
}
