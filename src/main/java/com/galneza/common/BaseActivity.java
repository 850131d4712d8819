/*
 * Base Activity for account screens. It copies the app parameters, opens both saved-login stores
 * in onCreate, and offers helpers for toasts, page changes and input checks. It also passes a
 * login result on to LoginManager.
 */
package com.galneza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.Nordenor.sdk.Seference;
import com.galneza.config.ApiConstants;
import com.galneza.login.LoginManager;

/**
 * 帐号界面的基类：应用参数、保存的帐号、输入检查、提示和把登录结果交给游戏
 */
public class BaseActivity extends Activity {

	/**
	 * These are copied from ApiConstants when the Activity object is built, so later changes to
	 * ApiConstants do not reach an existing instance.
	 */
	public int appId = ApiConstants.appId;
	public String appKey = ApiConstants.appKey;
	public String serverId = "";
	public String verId = ApiConstants.SDK_VERSION;
	/** 本机保存的帐号 */
	public Seference seference;
	/** 旧版本留下的帐号文件 */
	public CreatFile creatFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both stores stay null until this runs, so a subclass must call super.onCreate before
		// using them.
		seference = new Seference(this);
		creatFile = new CreatFile(this);
	}

	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void changePage(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	// Returns true when the input is invalid, after showing a message.
	public boolean verfy(EditText user,EditText pwd ){
		// With both fields present, the account is checked for emptiness first, then the password,
		// then the length rule. Example: account "abc" with password "123456" gets the length
		// message, because 3 < 6.
		if(null != user && null != pwd){
			if(null == user.getText() || "".equals(user.getText().toString())){
				showMsg("请输入账号!");
				return true;
			}else if(null == pwd.getText() || "".equals(pwd.getText().toString())){
				showMsg("请输入密码!");
				return true;
			}else if(user.getText().length() < 6 || pwd.getText().length() < 6){
				showMsg("账号和密码位数必须大于6位!");
				return true;
			}
		}
		// When one field is null, only the other is checked for emptiness, and no length check
		// applies.
		if((null == user) && (null == pwd.getText() || "".equals(pwd.getText().toString()))){
			
				showMsg("请输入密码!");
				return true;
			
		}else if(null == pwd && (null == user.getText() || "".equals(user.getText().toString()))){
			showMsg("请输入账号!");
			return true;
		}
		return false;
	}

	/**
	 * 把登录结果交给游戏：Sjyx.handler收到what 1和LoginMessageInfo
	 */
	public void callBack(String ret, String content, String userName,
			String uid, String timestamp, String sign, String token) {
		// The string arguments are passed through unchanged in the same order.
		LoginManager.sendLoginMessage(ret, content, userName, uid, timestamp, sign, token);
	}
}
