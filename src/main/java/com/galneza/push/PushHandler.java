/*
 * Applies floating-icon visibility on the handler's thread; messages are dropped while Sjyx.icon
 * is null, and any what other than 52 or 53 is ignored.
 */
package com.galneza.push;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galneza.common.Sjyx;

/**
 * 游戏回到前台（52）时显示悬浮图标（它应当显示时），转到后台（53）时隐藏
 */
class PushHandler extends Handler {
	final PushService service;

	PushHandler(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Sjyx.icon == null) {
			return;
		}
		switch (msg.what) {
			case 52:
				if (Sjyx.isShow) {
					Sjyx.icon.setVisibility(View.VISIBLE);
				}
				break;
			case 53:
				Sjyx.icon.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
}
