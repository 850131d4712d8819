/*
 * Exposes the static entry points the game calls: init, login, pay, logout, exit, and openers for
 * SDK screens. State is shared through static fields: the game's listeners, the floating icon with
 * its isShow flag, and floatFlags, which decides which menu entries appear. Login results arrive
 * as what 1 messages on handler, which runs on the main looper and forwards them to loginListener.
 * assitiveTouch must run before the menu or exit can use icon, and floatFlags must be set before
 * the menu opens.
 */
package com.galneza.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneza.config.ApiConstants;
import com.galneza.floatPoat.CustomerActivity;
import com.galneza.floatPoat.DownDialog;
import com.galneza.floatPoat.GiftBoxActivity;
import com.galneza.floatPoat.MoreGameActivity;
import com.galneza.floatPoat.ShareActivity;
import com.galneza.gift.news.GiftActivity;
import com.galneza.login.ThirdPartyLogin;
import com.galneza.pay.PaymentActivity;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.push.PushService;
import com.galneza.sdk.SdkCore;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginActivity;
import com.galneza.user.UserCenterActivity;

import java.util.LinkedHashMap;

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
			// Messages with any other what value, or arriving before login has set a listener, are
			// dropped.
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

	/**
	 * 游戏的帐号监听（注销）
	 */
	private static UserApiListenerInfo userListener;

	/**
	 * 初始化返回的悬浮开关（getUserFloat、getServiceFloat、getGiftFloat、getMoregameFloat、boxFloat）
	 */
	public static InitMessage floatFlags;

	/**
	 * 初始化SDK，结果交给listener：Success("success")或fail("fail")
	 */
	public static void init(final Activity activity, final int appId, final String appKey, final boolean isPortrait,
			final boolean assistiveTouch, final InitListener listener) {
		// SdkCore is built on the UI thread, so init can be called from any thread that holds the
		// Activity.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new SdkCore(activity, appId, appKey, isPortrait, assistiveTouch, listener);
			}
		});
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		userListener = listener;
	}

	/**
	 * 注销：清除登录状态，通知游戏的帐号监听
	 */
	public static void logout(Context context) {
		// Clears every session field and the current-account map; logins saved in preferences are
		// not touched here.
		ApiConstants.uid = null;
		ApiConstants.userName = null;
		ApiConstants.token = null;
		ApiConstants.sessionId = null;
		ApiConstants.ticket = null;
		ApiConstants.loggedInUser.clear();
		if (userListener != null) {
			userListener.onLogout("logout");
		}
	}

	/**
	 * 退出游戏：让推送服务记下游戏时长，移除悬浮图标
	 */
	public static void exit(Context context) {
		// uid may already be null here if logout ran first.
		Intent intent = new Intent(context, PushService.class);
		intent.setAction("com.game.time");
		intent.putExtra("exit", "exit");
		intent.putExtra("id", ApiConstants.appId);
		intent.putExtra("key", ApiConstants.appKey);
		intent.putExtra("uid", ApiConstants.uid);
		context.startService(intent);
		// Detaches the icon from its parent and drops the reference, so a later assitiveTouch adds
		// a fresh one.
		if (icon != null) {
			((ViewGroup) icon.getParent()).removeView(icon);
			icon = null;
		}
		isShow = false;
	}

	/**
	 * 在游戏界面上显示悬浮图标，点它打开悬浮菜单
	 */
	public static void assitiveTouch(final Context context) {
		ImageView view = new ImageView(context);
		view.setImageResource(ApiConstants.getResourceId(context, "sjfloat_icon", "drawable"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFloatMenu(context);
			}
		});
		((Activity) context).addContentView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		// Stored statically so that exit and the menu can hide or remove the icon later.
		icon = view;
		isShow = true;
	}

	/**
	 * 悬浮菜单：选中一项时隐藏图标并打开那一项（各界面关闭时再显示图标）
	 */
	static void showFloatMenu(final Context context) {
		// LinkedHashMap keeps insertion order, so the labels appear in the order added and a
		// clicked index maps back to its Runnable.
		final LinkedHashMap<String, Runnable> entries = new LinkedHashMap<String, Runnable>();
		// 悬浮菜单的各项（名称 → 打开界面），按floatFlags的开关
		if (floatFlags.getUserFloat()) {
			entries.put("用户中心", new Runnable() {
				public void run() {
					userCenter(context, null);
				}
			});
		}
		if (floatFlags.getServiceFloat()) {
			entries.put("客服中心", new Runnable() {
				public void run() {
					customerService(context);
				}
			});
		}
		if (floatFlags.getGiftFloat()) {
			entries.put("礼包中心", new Runnable() {
				public void run() {
					giftCenter(context);
				}
			});
		}
		if (floatFlags.getMoregameFloat()) {
			entries.put("更多游戏", new Runnable() {
				public void run() {
					moreGames(context);
				}
			});
		}
		if (floatFlags.boxFloat) {
			entries.put("礼包盒子", new Runnable() {
				public void run() {
					giftBox(context);
				}
			});
		}
		// Share has no flag and is listed every time.
		entries.put("分享", new Runnable() {
			public void run() {
				context.startActivity(new Intent(context, ShareActivity.class));
			}
		});
		if (ApiConstants.canDownload) {
			entries.put("下载平台客户端", new Runnable() {
				public void run() {
					platformDownload(context);
				}
			});
		}
		// Example: with only the user and service flags on and canDownload false, the labels are
		// 用户中心, 客服中心, 分享, and which 2 runs the share Runnable.
		final String[] labels = entries.keySet().toArray(new String[0]);
		new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The icon is hidden before the chosen screen opens, so it does not float over
				// that screen.
				isShow = false;
				icon.setVisibility(View.GONE);
				entries.get(labels[which]).run();
			}
		}).show();
	}

	/**
	 * 游戏的支付监听：收银台关闭时得到订单号或"close"
	 */
	public static ApiListenerInfo payListener;

	/**
	 * 打开收银台PaymentActivity，订单信息放在Intent的"payInfo"里
	 */
	public static void pay(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
		// This replaces any listener left from an earlier pay call.
		payListener = listener;
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("payInfo", info);
		activity.startActivity(intent);
	}

	/**
	 * 打开登录界面，登录结果交给listener；保存有帐号时自动登录
	 */
	public static void login(Activity activity, ApiListenerInfo listener) {
		loginListener = listener;
		// Each login call replaces the previous listener and turns autoLogin on again.
		ApiConstants.autoLogin = true;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * 打开个人中心；from为"safety"（账号安全）、"money"（充值记录）、"sms"（消息）或null（个人资料）
	 */
	public static void userCenter(Context context, String from) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		// A null from is stored as a null extra.
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	/**
	 * 打开客服中心
	 */
	public static void customerService(Context context) {
		Intent intent = new Intent(context, CustomerActivity.class);
		// NEW_TASK lets these openers work when they are given a non-Activity context.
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
	 * 弹出下载平台客户端的对话框（先查平台客户端是否已安装）
	 */
	public static void platformDownload(Context context) {
		// Rechecked each time the dialog opens, so installs made since the last check are noticed.
		ApiConstants.isInstalled = context.getPackageManager().getLaunchIntentForPackage(ThirdPartyLogin.HELPER_PACKAGE) != null;
		new DownDialog(context, ApiConstants.getResourceId(context, "Sj_MyDialog", "style"),
				ApiConstants.getResourceId(context, "sjdown_dialog", "layout")).show();
	}
}
