/*
 * Holds a static hook that takes a Context and does nothing.
 */
package com.Nordenor.sdk;

import android.content.Context;

/**
 * 推送服务启动时调用的接口初始化；推送服务不需要这里做别的事
 */
public class Instance {

	public static void initInterface(Context context) {
	}
}
