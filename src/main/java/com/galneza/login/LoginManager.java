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
	public static void startLogin(Context context, int mode, String agent_id, String game_id, String userName, String passWord, String telePhoneNum, String captcha,String email, String rgisterType) {
		loginTask = GameApi.getInstance().loginWithToken(context, mode, agent_id, game_id, userName, passWord, telePhoneNum, captcha, email, rgisterType, new LoginResultListener());	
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
