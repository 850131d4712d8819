package com.galneza.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * SDK对游戏的入口
 */
public class Sjyx {

	/**
	 * 游戏的登录监听
	 */
	public static ApiListenerInfo loginListener;

	/**
	 * 把登录结果（what 1，obj为LoginMessageInfo）交给游戏的登录监听
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && loginListener != null) {
				loginListener.onSuccess(msg.obj);
			}
		}
	};

	/**
	 * 悬浮图标，isShow表示它是否应当显示
	 */
	public static View icon;
	public static boolean isShow;

	// ---- account screens

	/**
	 * 打开登录界面，登录结果交给listener；保存有帐号时自动登录
	 */
	public static void login(android.app.Activity activity, ApiListenerInfo listener) {
		loginListener = listener;
		com.galneza.config.ApiConstants.autoLogin = true;
		activity.startActivity(new android.content.Intent(activity, com.galneza.user.LoginActivity.class));
	}
}
