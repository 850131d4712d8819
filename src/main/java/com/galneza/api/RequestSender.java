/*
 * Wraps each request in an ApiRequestTask and runs it on one shared cached thread pool. The task
 * is returned to the caller as its ApiRequest handle.
 */
package com.galneza.api;

import com.galneza.http.ApiRequest;
import com.galneza.http.ApiRequestListener;
import com.galneza.http.ApiRequestTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 创建网络请求任务并在后台线程执行
 */
public class RequestSender {

	/**
	 * 接口地址对应的http方法，没有登记的接口用POST
	 */
	public static Map<String, String> urlMethods = new HashMap<String, String>();

	/**
	 * A cached pool adds a thread for each concurrent request and reuses idle ones, so callers
	 * never wait for a free worker.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 不带用户的请求
	 */
	public static ApiRequest sendRequest(String url, ApiRequestListener listener, HashMap<String, String> params,
			String appKey, String token, int appId) {
		return start(new ApiRequestTask(url, listener, params, appKey, token, appId));
	}

	/**
	 * 带用户uid的请求
	 */
	public static ApiRequest sendUserRequest(String url, ApiRequestListener listener, HashMap<String, String> params,
			String appKey, String token, String uid, int appId) {
		return start(new ApiRequestTask(url, listener, params, appKey, token, uid, appId));
	}

	private static ApiRequest start(ApiRequestTask task) {
		executor.execute(task);
		// Returns as soon as the task is queued, before it has run.
		return task;
	}
}
