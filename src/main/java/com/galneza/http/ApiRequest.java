/*
 * An abstract request handle that runs as a Runnable and can be cancelled. Subclasses supply both
 * behaviours.
 */
package com.galneza.http;

/**
 * GameApi返回的请求句柄，调用者保留它只为取消请求
 */
public abstract class ApiRequest implements Runnable {

	public abstract void run();

	/**
	 * 取消请求，之后不再回调监听
	 */
	public abstract void cancel(boolean mayInterruptIfRunning);
}
