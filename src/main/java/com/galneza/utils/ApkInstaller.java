/*
 * Downloads a package file into a folder on external storage through DownloadUtil, then installs
 * it when the handler is told the download finished, or shows a toast on failure. The handler
 * binds to the looper of the thread that constructs this object, so that thread needs one.
 */
package com.galneza.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Nordenor.util.DownloadUtil;

import java.io.File;

/**
 * 下载并安装平台客户端：用DownloadUtil断点续传到/49app，下载完后安装
 */
public class ApkInstaller {

	/** 平台客户端的下载地址，与GameApi同一个服务器（设置sjyx.root.url） */
	private static final String APK_URL = System.getProperty("sjyx.root.url", "https://api.gamesdk.example") + "/files/sjyx.apk";
	private static final String APK_NAME = "sjyx.apk";

	private Context context;
	private String path = Environment.getExternalStorageDirectory().getPath() + "/49app";
	/**
	 * Guards against repeated completion messages, so one instance starts the install at most
	 * once.
	 */
	private boolean installed = false;

	/**
	 * DownloadUtil下载完时发what 2（可能不止一次），失败时发what 1
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2 && !installed) {
				installed = true;
				DownloadUtil.install(context, path + "/" + APK_NAME);
			} else if (msg.what == 1) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	public ApkInstaller(Context context) {
		this.context = context;
	}

	public void download() {
		// The target folder is created first because the download writes its file into it.
		new File(path).mkdirs();
		Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
		new DownloadUtil(context, APK_URL, path, APK_NAME, 2, handler).start();
	}
}
