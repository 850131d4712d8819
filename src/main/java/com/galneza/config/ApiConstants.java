/*
 * Holds the SDK's process-wide state as public static fields that code across the SDK reads and
 * writes. These cover app parameters, session values set after login, flags, and string maps for
 * accounts and profile data. It also looks up resources by name and type and measures the seconds
 * between two formatted timestamps.
 */
package com.galneza.config;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SDK的全局常量和运行状态：应用参数、登录后的会话信息、账号记录，以及按名字查资源id
 */
public class ApiConstants {

	/** 应用id，初始化时设置 */
	public static int appId = 0;
	/** 应用key，初始化时设置 */
	public static String appKey = "";
	/** 与appId同值，供静态导入使用；设置appId时一并设置 */
	public static int APP_ID = 0;
	/** 与appKey同值，供静态导入使用；设置appKey时一并设置 */
	public static String APP_KEY = "";
	/** SDK版本号 */
	public static final String SDK_VERSION = "8.1";

	/** 登录后的用户id */
	public static String uid;
	/** 登录后的用户名 */
	public static String userName;
	/** 登录后的令牌，带在用户请求里 */
	public static String token;
	/**
	 * logout resets this to null, along with uid, userName, token and ticket.
	 */
	public static String sessionId;
	public static String ticket;
	/** 实名标记 */
	public static String realNameFlag;
	/** 绑定标记 */
	public static String bindFlag;
	/** 登录返回的加密令牌 */
	public static String encryptToken;
	/** 修改账号时带上的校验签名 */
	public static String verifySign;
	/**
	 * Unlike the other session fields, logout does not clear this one.
	 */
	public static String userToken;
	/** 推送id，为空时不推送 */
	public static String pushId = "";

	/** 是否自动登录 */
	public static boolean autoLogin;
	/** 是否竖屏 */
	public static boolean isPortrait;
	/** 初始化是否完成 */
	public static boolean initReady;
	/** 更新包是否下载完成 */
	public static boolean downloadFinished;
	/** 是否允许下载 */
	public static boolean canDownload;
	/** 是否已安装 */
	public static boolean isInstalled;

	/** 默认账号：userName、password、uid */
	public static Map<String, String> defaultUser = new HashMap<String, String>();
	/** 当前账号：user、pwd、uid */
	public static Map<String, String> loggedInUser = new HashMap<String, String>();
	/** 待登录账号：user、password */
	public static Map<String, String> pendingUser = new HashMap<String, String>();
	/** 用户资料：qq、phone */
	public static Map<String, String> userData = new HashMap<String, String>();

	/** 游戏时长记录文件名（begin、totalTime） */
	public static final String timeFileName = "time_file_name";
	/** 与timeFileName是同一个文件 */
	public static final String timeSection = timeFileName;

	/**
	 * 按名字和类型查资源id，找不到时返回0
	 */
	public static int getResId(Context context, String name, String type) {
		// getIdentifier searches this app's package by exact name. For example, ("sjfloat_icon",
		// "drawable") gives that drawable's id, or 0 when no resource has that name.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 同getResId
	 */
	public static int getResourceId(Context context, String name, String type) {
		return getResId(context, name, type);
	}

	/**
	 * 记录当前账号，账号为空时不记录
	 */
	public static void setCurrentAccount(String account, String password, String uid) {
		if (account == null || account.equals("")) {
			return;
		}
		loggedInUser.put("user", account);
		// A null password is stored as an empty string, but a null uid is stored as null.
		loggedInUser.put("pwd", password == null ? "" : password);
		loggedInUser.put("uid", uid);
	}

	/**
	 * 两个时间（yyyy-MM-dd HH:mm:ss）之间相隔的秒数；时间无法解析或结束早于开始时为"0"
	 */
	public static String timeBetween(String start, String end) {
		if (start == null || end == null) {
			return "0";
		}
		// A new formatter is made on each call, because SimpleDateFormat instances are not safe to
		// share across threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Date begin = format.parse(start);
			Date finish = format.parse(end);
			// Integer division truncates. Example: 10:00:00 to 10:01:30 on the same day is 90000
			// ms, giving "90"; a gap of 1999 ms gives "1"; an end before the start gives "0".
			long seconds = (finish.getTime() - begin.getTime()) / 1000;
			return String.valueOf(seconds > 0 ? seconds : 0);
		} catch (ParseException e) {
			return "0";
		}
	}
}
