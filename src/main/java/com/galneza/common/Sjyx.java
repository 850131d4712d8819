package com.galneza.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galneza.user.UserCenterActivity;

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

	// ---- user centre and VIP

	/**
	 * 打开个人中心；from为"safety"（账号安全）、"money"（充值记录）、"sms"（消息）或null（个人资料）
	 */
	public static void userCenter(Context context, String from) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}
}
