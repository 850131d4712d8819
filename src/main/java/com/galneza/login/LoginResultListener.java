/*
 * Receives the outcome of a login request. On the server's answer it copies the session fields into the
 * static ApiConstants values and forwards the user details to LoginManager.sendLoginMessage, with
 * "success" when the server accepted the login and "fail" when it refused it; without an answer it
 * forwards "fail" alone.
 */
package com.galneza.login;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.user.LoginMessage;

/**
 * 负责监听请求返回结果数据
 */
class LoginResultListener implements ApiRequestListener {

		@Override
		public void onSuccess(Object obj) {
				// Assumes the success value is a LoginMessage; any other type throws
				// ClassCastException here.
				LoginMessage loginMessage = (LoginMessage) obj;

				String timeStamp = loginMessage.getTimestamp();
				String uid = String.valueOf(loginMessage.getUid());
				String userName = loginMessage.getUserName();
				String sign = loginMessage.getSign();
				String msg = loginMessage.getMessage();
				String token = loginMessage.getToken();
				String ticket = loginMessage.getTicket();
				
				// These statics are overwritten on each successful login, so later readers see the
				// latest session.
				ApiConstants.uid = loginMessage.getUid();
				ApiConstants.userName = loginMessage.getUserName();
				ApiConstants.token = loginMessage.getToken();
				ApiConstants.sessionId = loginMessage.getSessionId();
				ApiConstants.ticket = ticket;
				ApiConstants.realNameFlag = loginMessage.getRealNameFlag();
				ApiConstants.bindFlag = loginMessage.getBindFlag();
				
				LoginManager.sendLoginMessage(loginMessage.getResult() ? "success" : "fail", msg, userName, uid, timeStamp, sign, token);
				
		}

		/**
		 * A request that gets no answer reports "fail" with the connection error.
		 */
		@Override
		public void onError(int errorCode) {
				LoginManager.sendLoginMessage("fail", "链接出错，请重试!", "", "", "", "", "");
		}
}
