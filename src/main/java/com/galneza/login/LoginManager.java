/*
 * Starts a login request through GameApi and turns the server's answer into a message posted to the
 * shared Sjyx handler.
 */
package com.galneza.login;

import android.content.Context;
import android.os.Message;

import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

public class LoginManager {
	
	/**
	 * Keeps the request from the latest startLogin call; each new call replaces it.
	 */
	private static ApiRequest loginTask;
	
	/**
	 * Results come back through a new LoginResultListener, which calls sendLoginMessage with
	 * "success" or "fail".
	 */
	public static void startLogin(Context context, int appId, String appKey, String serverId, String userName, String password, String sdkVersion, String oldToken,String newToken, String newUid) {
		loginTask = GameApi.getInstance().loginWithToken(context, appId, appKey, serverId, userName, password, sdkVersion, oldToken, newToken, newUid, new LoginResultListener());	
	}
	
	/**
	 * 登录回调使用 
	 * @param result
	 * @param resultInfo
	 */
	public static void sendLoginMessage(String result, String resultInfo, String userName, String uid, String timeStamp, String sign, String token) {
		LoginMessageInfo messageInfo = new LoginMessageInfo();
		messageInfo.setMessage(resultInfo);
		messageInfo.setResult(result);
		messageInfo.setToken(token);
		messageInfo.setUid(uid);
		messageInfo.setTimestamp(timeStamp);
		messageInfo.setSign(sign);
		messageInfo.setUserName(userName);
		
		// The handler receives what 1 with the filled LoginMessageInfo in obj.
		Message msg = new Message();
		msg.obj = messageInfo;
		msg.what = 1;
		Sjyx.handler.sendMessage(msg);
		
	}
	
}
