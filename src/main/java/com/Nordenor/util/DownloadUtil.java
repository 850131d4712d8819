package com.Nordenor.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.Nordenor.sdk.Seference;
import com.Nordenor.sdk.WakeReceiver;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class DownloadUtil extends Thread {
	private HttpGet request;// 获取是为了下载。
	private HttpGet sizeRequest;// 获取是为了获取文件大小。

	private int curProgress = 0;
	private String download_url = "http://down.m.duoku.com/game/53000/53923/20140723165844_BaiduApp.apk";

	private String url;// 下载路径。
	private String filePath;// 保存路径。
	private String filename;// 文件名称。
	private Context context;
	private Dialog dialog;
	private ProgressBar progressBar;
	private static Seference seference;
	private Handler handler;
	private int mode;
	// 进度条的handler。
	private final Handler proHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:// 下载进度完毕了。
				WakeReceiver.is_finish = 1;
				abort();
				break;
			}
		}
	};

	public DownloadUtil(Context context, String url, String filePath,
			String filename, int mode, Handler handler) {
		this.context = context;
		this.url = url;
		this.filename = filename;
		this.filePath = filePath;
		this.handler = handler;
		this.mode = mode;
		seference = new Seference(context);
	}

	private static int DOWNLOAD_CONTINUE = 0;
	private static int is_finish = 0;

	public void run() {
		long last_size = 0;
		File file = new File(filePath + "/" + filename);
		if (file.exists()) {
			if (mode == 1) {
				file.delete();
			} else {
				last_size = file.length();
			}
		}
		int isDown = doDownloadTheFile(last_size);// 开始下载文件。
		if (isDown == 1) {
			handler.sendEmptyMessage(2);
			System.out.println("下载OK");
		} else {
			System.out.println("下载失败");
			if (mode == 2) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	// 断开httpget链接。
	public void abort() {
		sizeRequest.abort();
		request.abort();
	}

	// 下载文件的方法。
	public int doDownloadTheFile(long last_size) {
		try {
			Header header = null;
			HttpClient client = new DefaultHttpClient();
			HttpClient sizeClient = new DefaultHttpClient();
			request = new HttpGet(url);
			sizeRequest = new HttpGet(url);
			if (header != null) {
				request.addHeader(header);
			}
			HttpResponse sizeResponse = sizeClient.execute(sizeRequest);
			HttpEntity sizeEntity = sizeResponse.getEntity();
			long entity_size = sizeEntity.getContentLength();
			if (entity_size != 0 && entity_size == last_size)//判断是否存在完整文件
				return 1;
			Header header_size = new BasicHeader("Range", "bytes=" + last_size
					+ "-" + entity_size);
			request.addHeader(header_size);
			HttpResponse response = client.execute(request);
			InputStream is = response.getEntity().getContent(); // 获得输入流
			if (is == null) {
				throw new RuntimeException("stream is null");
			}
			File myTempFile = new File(filePath + "/" + filename);

			RandomAccessFile fos = new RandomAccessFile(myTempFile, "rw");
			fos.seek(last_size);
			byte buf[] = new byte[1024];
			int numread;
			// 下载大小和总大小的统计。
			long downloadfilesize = 0;
			while ((numread = is.read(buf)) > 0 && DOWNLOAD_CONTINUE != 1) {
				fos.write(buf, 0, numread);
				if (handler != null) {
					downloadfilesize += numread;
					if ((downloadfilesize + last_size) / (double) entity_size == 1) {
						proHandler.sendEmptyMessage(2);
						if (mode == 1 && dialog != null) {
							dialog.dismiss();
						}
						if (mode == 2) {
							handler.sendEmptyMessage(2);
						}
						if (mode==3) {
							handler.sendEmptyMessage(2);
						}

					}
				}
			}
			sizeRequest.abort();
			is.close();
			fos.close();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 安装程序
	 */
	public static final int install(Context context, String apkPath) {
		if (PackageUtils.installNormal(context, apkPath)) {
			return 1;
		} else {
			return -3;
		}
	}

}
