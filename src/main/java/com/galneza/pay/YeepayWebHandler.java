/*
 * Handles messages for the web activity on the looper of the thread that created it. Only what 22,
 * sent by YeepayWebChromeClient, has an effect; other codes are ignored.
 */
package com.galneza.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class YeepayWebHandler extends Handler {
	final YeepayWebActivity activity;
	
	YeepayWebHandler(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 22:
			// 页面加载完成，隐藏进度条
			activity.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
