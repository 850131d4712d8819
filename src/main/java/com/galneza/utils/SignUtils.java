/*
 * Token set once at class load: 32 hex characters, new on every process start.
 */
package com.galneza.utils;

import java.util.UUID;

/**
 * 未登录请求使用的令牌
 */
public class SignUtils {

	/** 进程内不变的随机令牌 */
	private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

	public static String getToken() {
		return TOKEN;
	}
}
