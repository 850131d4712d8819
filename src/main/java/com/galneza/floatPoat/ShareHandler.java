/*
 * Picks the share activity's text from a handler message: what 0 uses the ShareMessage content
 * unless it is the literal string "null", otherwise a fixed recommendation text applies.
 */
package com.galneza.floatPoat;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {
	
	ShareActivity activity;
	
	ShareHandler(ShareActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ShareMessage message = (ShareMessage) msg.obj;
			// The check is against the four-letter string "null", not a null reference; a null
			// ShareMessage itself would fail on getContent.
			if(!"null".equals(message.getContent())){
				this.activity.shareText = message.getContent();
			}else{
				this.activity.shareText = "HI，强烈推荐你也一起来玩哦，高品质游戏尽在乐玩游戏中心!点击下载 http://www.gamecenter.example/";
			}
			return;
		case 1:
			this.activity.shareText = "HI，强烈推荐你也一起来玩哦，高品质游戏尽在乐玩游戏中心!点击下载 http://www.gamecenter.example/";
			return;
		}
	}
}
