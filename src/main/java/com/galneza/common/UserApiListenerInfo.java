/*
 * Base callback with an empty onLogout; logout passes it the string "logout".
 */
package com.galneza.common;

/**
 * 帐号事件的回调，游戏继承并覆盖onLogout
 */
public class UserApiListenerInfo {

	public void onLogout(Object obj) {
	}
}
