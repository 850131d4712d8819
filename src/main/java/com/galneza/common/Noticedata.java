/*
 * Asks GameApi for the notice page when the object is built. If the reply reports success, the
 * page url is shown in a WebView inside an alert dialog.
 */
package com.galneza.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;
import com.galneza.user.BannerMessage;

/**
 * 公告：创建时向服务器取公告页，取到后显示
 */
public class Noticedata {
	private Context context;
	/**
	 * Bound to the main looper, so the dialog is built on the UI thread whatever thread delivers
	 * the reply.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public Noticedata(Context context, String from) {
		this.context = context;
		GameApi.getInstance().fetchNoticePage(context, ApiConstants.appId, ApiConstants.appKey,
				ApiConstants.SDK_VERSION, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						final BannerMessage notice = (BannerMessage) obj;
						// A failed result, or an onError call, shows nothing at all.
						if (notice.getResult()) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									showNotice(notice);
								}
							});
						}
					}

					@Override
					public void onError(int statusCode) {
					}
				});
	}

	private void showNotice(BannerMessage notice) {
		WebView web = new WebView(context);
		web.loadUrl(notice.getUrl());
		// The dialog has only a close button, which dismisses it with no listener.
		new AlertDialog.Builder(context).setTitle(notice.getTitle()).setView(web)
				.setPositiveButton("关闭", null).show();
	}
}
