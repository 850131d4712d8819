package com.galneza.http;

/**
 * 网络请求的回调，在请求线程上调用
 */
public interface ApiRequestListener {

	/**
	 * @param obj HttpResponseParser解析出的结果
	 */
	void onSuccess(Object obj);

	/**
	 * @param statusCode 非200的http状态码，异常时为0
	 */
	void onError(int statusCode);
}
