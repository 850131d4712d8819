/*
 * Watches page-load progress in the activity's WebView and posts a message with what set to 22 to
 * the activity's handler when progress reaches 100; lower values send nothing.
 */
package com.galneza.pay;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YeepayWebChromeClient extends WebChromeClient {

	final YeepayWebActivity activity;
	
	YeepayWebChromeClient(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			Message message = new Message();
			message.what = 22;
			activity.handler.sendMessage(message);
		}
	}
}
