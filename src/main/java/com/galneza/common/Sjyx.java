package com.galneza.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galneza.config.ApiConstants;
import com.galneza.floatPoat.DownDialog;
import com.galneza.floatPoat.GiftBoxActivity;
import com.galneza.floatPoat.MoreGameActivity;
import com.galneza.gift.news.GiftActivity;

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

	// ---------------------------------------------------------------- customer service, gifts, more games, share, gift box

	/**
	 * 打开客服中心（按类名打开：它的联系页要用到用户中心的Vipactivity）
	 */
	public static void customerService(Context context) {
		Intent intent = new Intent().setClassName(context, "com.galneza.floatPoat.CustomerActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开礼包中心
	 */
	public static void giftCenter(Context context) {
		Intent intent = new Intent(context, GiftActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开更多游戏
	 */
	public static void moreGames(Context context) {
		Intent intent = new Intent(context, MoreGameActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开礼包盒子
	 */
	public static void giftBox(Context context) {
		Intent intent = new Intent(context, GiftBoxActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 弹出下载平台客户端的对话框
	 */
	public static void platformDownload(Context context) {
		new DownDialog(context, ApiConstants.getResourceId(context, "Sj_MyDialog", "style"),
				ApiConstants.getResourceId(context, "sjdown_dialog", "layout")).show();
	}
}
