/*
 * Click listener that, when action is "down", opens url with ACTION_VIEW and shows a downloading
 * toast; any other action leaves the click with no effect.
 */
package com.galneza.floatPoat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class DownloadClickListener implements View.OnClickListener {
	private String action;
	private Context context;
	private String url;
	/**
	 * Shows a success toast for any message it receives; nothing in this class sends to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
		}
	};

	Button button;

	public DownloadClickListener(Context context, String url, Button button,
			String action) {
		super();
		this.context = context;
		this.url = url;
		this.button = button;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if ("down".equals(action)) {
			String path = Environment.getExternalStorageDirectory().getPath() + "/49app";

			// The name after the last slash, up to any ".apk": ".../game.apk" and ".../game" both
			// yield "game.apk".
			int start = url.lastIndexOf("/") + 1;
			int end = url.indexOf(".apk", start);
			String filename = url.substring(start, end < 0 ? url.length() : end) + ".apk";
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			context.startActivity(intent);
			Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
		}
	}

}
