/*
 * Base callback with an empty onSuccess that subclasses override to receive results.
 */
package com.galneza.common;

/**
 * SDK把登录、支付的结果交给游戏的回调，游戏继承并覆盖onSuccess
 */
public class ApiListenerInfo {

	public void onSuccess(Object obj) {
	}
}
