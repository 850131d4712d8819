/*
 * When the register screen's password field gains focus, reapplies the show-password checkbox:
 * checked shows plain text, unchecked masks it. Losing focus changes nothing.
 */
package com.galneza.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码框获得焦点时按“显示密码”勾选框显示或隐藏密码
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	RegisterActivity activity;

	PasswordFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.pwdEdit.setTransformationMethod(activity.showPwdCheckBox.isChecked()
					? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		}
	}
}
