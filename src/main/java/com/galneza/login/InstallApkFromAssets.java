/*
 * Offers to install the third-party login helper from the app's assets through MsgDialog; once it
 * is installed, the dialog's login button starts it for the same request code 100 as
 * ThirdPartyLogin.
 */
package com.galneza.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galneza.config.ApiConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallApkFromAssets {

	Context context;
	MsgDialog dialog;
	String packageName;

	public InstallApkFromAssets(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
		this.dialog = new MsgDialog(context, ApiConstants.getResourceId(context, "Sj_MyDialog", "style"),
				"", new InstallApkFromAssets$ButtonListener(this));
	}

	/**
	 * Copies assets/<packageName>.apk to the app's cache and hands it to the system installer.
	 */
	void installApk() {
		try {
			File apk = new File(context.getExternalCacheDir(), packageName + ".apk");
			InputStream in = context.getAssets().open(packageName + ".apk");
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "安装包不存在，无法安装", Toast.LENGTH_SHORT).show();
		}
	}

	void launchGame(String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null) {
			Toast.makeText(context, "请先安装", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.dismiss();
		((Activity) context).startActivityForResult(intent, 100);
	}
}
