/*
 * Downloads the update APK from UpdateActivity.downloadUrl into downloadDir/apkName and reports
 * percent progress to UpdateActivity.progressBar. On the UI thread, onPreExecute clears
 * downloadFinished and replaces any old file with an empty one. doInBackground then streams the
 * response into that file. When the download succeeds, onPostExecute installs the file through
 * finishDownload; in every case it then finishes UpdateActivity.instance and sets
 * downloadFinished.
 */
package com.galneza.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.galneza.config.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdateDownloadTask extends AsyncTask<String, Integer, Boolean> {
	private UpdateActivity activity = null;
	private int progress = 0;

	public UpdateDownloadTask(UpdateActivity activity) {
		this.activity = activity;
	}

	protected void detachActivity() {
		activity = null;
	}

	protected void attachActivity(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected Boolean doInBackground(String... params) {
		// 文件路径 文件名
		File apkFile = new File(UpdateActivity.downloadDir, UpdateActivity.apkName);
		HttpURLConnection conn = null;
		// getContentLength gives -1 when the server sends no size. The value stays 0 if the
		// connection fails first.
		long totalSize = 0;
		RandomAccessFile fileSaver = null;
		InputStream ins = null;
		try {

			URL url = new URL(UpdateActivity.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			totalSize = conn.getContentLength();
			// 服务器文件大小
			fileSaver = new RandomAccessFile(apkFile, "rwd");
			fileSaver.seek(0);
			ins = conn.getInputStream();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long downSize = 0;
		int percent = 0;
		int lastPercent = 0;
		boolean complete = false;

		// If the setup above failed, ins is null and the read throws. The catch below then leaves
		// complete false, so the result is false.
		try {
			byte[] buffer = new byte[1024 * 4];
			int len = -1;
			while ((len = ins.read(buffer)) != -1) {
				fileSaver.write(buffer, 0, len);
				downSize += len;
				// 服务器没有给出文件大小（-1）时不计算进度
				percent = totalSize > 0 ? (int) (downSize * 100 / totalSize) : 0;
				// Progress is published only when the percent changes, so there are at most about
				// 101 updates.
				if (percent != lastPercent) {
					progress = percent;
					publishProgress(percent);
					Log.v(UpdateActivity.TAG, "percent:" + percent);

					lastPercent = percent;
				}

			}
			complete = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
				if (fileSaver != null) {
					fileSaver.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		// 大小未知时，读到流的末尾即为下载完成
		boolean result = totalSize < 0 ? complete && downSize > 0 : downSize == totalSize && totalSize != 0;

		// With a known size, success needs every byte (downSize == totalSize). A size of 0,
		// including a failed setup, is never a success.
		return result;
	}

	/**
	 * The system calls this to perform work in the UI thread and delivers the
	 * result from doInBackground()
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		finishDownload(result);
	}

	protected void finishDownload(Boolean result) {
		if (result) {
			// Installs through the currently attached activity reference.
			UpdateActivity.installApk(activity, UpdateActivity.apkPath);// 安装apk
		}
		UpdateActivity.instance.finish();
		// Set on both success and failure, so it only marks that the download ended.
		ApiConstants.downloadFinished = true;// 下载完成
		super.onPostExecute(result);
	}

	// Once AsyncTask invoke publishProgress(int), system will call this
	// onProgressUpdate(int) in UI thread
	@Override
	protected void onProgressUpdate(Integer... progresses) {
		super.onProgressUpdate(progresses);
		// progresses[0] is the percent passed to publishProgress.
		UpdateActivity.progressBar.setProgress(progresses[0]);
	}

	/**
	 * Calls onProgressUpdate directly on the caller's thread, so it must be called on the UI
	 * thread that owns the progress bar.
	 */
	protected void updateProgress(Integer... progresses) {
		onProgressUpdate(progresses);
	}

	/**
	 * The last published percent, which stays 0 until the first change or when the size is
	 * unknown.
	 */
	protected int getProgress() {
		return progress;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onPreExecute() {
		ApiConstants.downloadFinished = false; // 下载开始
		File dir = new File(UpdateActivity.downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// 文件路径 文件名
		File apkFile = new File(UpdateActivity.downloadDir, UpdateActivity.apkName);
		// An old file is deleted and an empty one created, so that no leftover bytes stay past the
		// new download's end.
		if (apkFile.exists()) {
			apkFile.delete();
		}
		try {
			apkFile.createNewFile();

		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onPreExecute();

	}

}
