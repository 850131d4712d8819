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

	// ---------------------------------------------------------------- payments

	/**
	 * 游戏的支付监听：收银台关闭时得到订单号或"close"
	 */
	public static ApiListenerInfo payListener;

	/**
	 * 打开收银台PaymentActivity，订单信息放在Intent的"payInfo"里
	 */
	public static void pay(android.app.Activity activity, com.galneza.pay.SjyxPaymentInfo info, ApiListenerInfo listener) {
		payListener = listener;
		android.content.Intent intent = new android.content.Intent(activity, com.galneza.pay.PaymentActivity.class);
		intent.putExtra("payInfo", info);
		activity.startActivity(intent);
	}
}
