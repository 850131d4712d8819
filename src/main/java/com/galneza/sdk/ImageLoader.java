/*
 * Shows the default bitmap at once, then starts a new thread per call that fetches and decodes the
 * image and posts it back to the view.
 */
package com.galneza.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载：先显示默认图，图片在后台线程下载完后显示到ImageView上
 */
public class ImageLoader {

	private Bitmap defaultImage;

	public ImageLoader(Bitmap defaultImage) {
		this.defaultImage = defaultImage;
	}

	public void displayImage(final String url, final ImageView view) {
		view.setImageBitmap(defaultImage);
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					InputStream in = conn.getInputStream();
					// decodeStream yields null for data it cannot decode, and the default image
					// then stays.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						// The view is only touched through post, which runs the update on the UI
						// thread.
						view.post(new Runnable() {
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
