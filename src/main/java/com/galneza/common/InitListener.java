/*
 * Callback pair reporting initialisation success or failure as strings.
 */
package com.galneza.common;

/**
 * 初始化结果回调，游戏实现
 */
public interface InitListener {

	void Success(String ret);

	void fail(String msg);
}
