/*
 * Builds the password-recovery dialog from the sjfind_dialog layout and finds each field by
 * resource name through ApiConstants.getResId. In "mibao" mode the phone field is reused for the
 * security answer. Any other mode hides the question area and the new-password field. Clicks on
 * the three buttons go straight to the FindListener, which reads the inputs back through the
 * getters.
 */
package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

/**
 * 找回密码的对话框。"telephone"：帐号和绑定的手机号；"mibao"：帐号、密保问题（tv_mibao获取）、答案和新密码，
 * 答案与手机号用同一个输入框
 */
public class FindDialog extends Dialog implements View.OnClickListener {

	private FindDialog$FindListener listener;
	private EditText userEdit;
	private EditText phoneEdit;
	private TextView questionText;
	private EditText newPasswordEdit;

	public FindDialog(Context context, int theme, String mode, FindDialog$FindListener listener) {
		super(context, theme);
		this.listener = listener;
		View contentView = LayoutInflater.from(context).inflate(
				ApiConstants.getResId(context, "sjfind_dialog", "layout"), null);
		setContentView(contentView);
		userEdit = (EditText) findViewById(ApiConstants.getResId(context, "find_edit_user", "id"));
		phoneEdit = (EditText) findViewById(ApiConstants.getResId(context, "find_edit_phone", "id"));
		questionText = (TextView) findViewById(ApiConstants.getResId(context, "tv_wenti", "id"));
		newPasswordEdit = (EditText) findViewById(ApiConstants.getResId(context, "find_edit_new_pwd", "id"));
		// Any mode other than exactly "mibao", including null, takes the telephone branch.
		if ("mibao".equals(mode)) {
			phoneEdit.setHint("请输入密保答案");
		} else {
			findViewById(ApiConstants.getResId(context, "find_mibao", "id")).setVisibility(View.GONE);
			newPasswordEdit.setVisibility(View.GONE);
		}
		// One listener is shared by all three buttons, so the receiver must tell them apart by
		// view id.
		for (String id : new String[] { "cancelButton", "tv_mibao", "submitButton" }) {
			findViewById(ApiConstants.getResId(context, id, "id")).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	/** 手机号，"mibao"时为密保答案 */
	public String getPhoneText() {
		// The same field holds the phone number in telephone mode and the security answer in
		// "mibao" mode.
		return phoneEdit.getText().toString();
	}

	/** 帐号 */
	public String getUserTextorQ() {
		return userEdit.getText().toString();
	}

	/** 密保问题 */
	public String getwenti() {
		return questionText.getText().toString();
	}

	public void setwenti(String question) {
		questionText.setText(question);
	}

	/** 新密码 */
	public String getnewmima() {
		return newPasswordEdit.getText().toString();
	}
}
