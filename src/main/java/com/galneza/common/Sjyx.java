package com.galneza.common;

import android.os.Handler;
import android.view.View;

/**
 * SDK对游戏的入口
 */
public class Sjyx {

	/**
	 * 把登录结果（what 1，obj为LoginMessageInfo）交给游戏的监听
	 */
	public static Handler handler;

	/**
	 * 悬浮图标，isShow表示它是否应当显示
	 */
	public static View icon;
	public static boolean isShow;
}
