/*
 * Shows the update progress screen and runs UpdateDownloadTask at once; the download location
 * comes from static fields, not the Intent, so they must be set before launch. instance and
 * progressBar are static so code outside the activity can reach the current screen and its bar.
 */
package com.galneza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.galneza.config.ApiConstants;

import java.io.File;

/**
 * 下载更新包：显示进度，用UpdateDownloadTask下载，完成后安装
 */
public class UpdateActivity extends Activity {
	public static final String TAG = "UpdateActivity";
	/** 下载地址、保存目录、文件名和完整路径，由SdkCore.downloadUpdate设置 */
	public static String downloadUrl;
	public static String downloadDir;
	public static String apkName;
	public static String apkPath;
	public static UpdateActivity instance;
	public static ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(ApiConstants.getResourceId(this, "sjupdate_progress", "layout"));
		progressBar = (ProgressBar) findViewById(ApiConstants.getResourceId(this, "progressBar", "id"));
		new UpdateDownloadTask(this).execute();
	}

	public static void installApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// The flag is needed because the Context passed in need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
